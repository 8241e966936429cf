/*
 * An ending entry carrying its text and the ID of the ending scene, created through get, which
 * turns literal backslash-n pairs in non-empty content into newlines before setContent parses it.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import android.text.TextUtils;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;

public class TimelineEndingItem extends TimelineItem {
    private String mEndingSceneID;

    private TimelineEndingItem(String content, String endingSceneID) {
        super(TimelineItemStyle.Ending);
        setContent(content);
        mEndingSceneID = endingSceneID;
    }

    public static TimelineEndingItem get(String content, String endingSceneID) {
        if (!TextUtils.isEmpty(content)) {
            content = content.replace("\\n", "\n");
        }
        return new TimelineEndingItem(content, endingSceneID);
    }

    public String getEndingSceneID(){
        return mEndingSceneID;
    }
}
