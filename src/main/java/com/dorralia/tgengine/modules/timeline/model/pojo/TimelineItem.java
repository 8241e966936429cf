/*
 * Base timeline entry holding display content, an object ID and a style; subclasses pass their
 * fixed style to the constructor, and setStyle can later change it independently of the class.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import com.dorralia.tgengine.modules.timeline.model.helper.TimelineContentHelper;
import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.util.UuidGenerator;

public class TimelineItem {
    private String mContent;
    private String mObjectID;
    private TimelineItemStyle mStyle;

    public TimelineItem(TimelineItemStyle style) {
        mStyle = style;
        // Each new item gets its own generated ID, which setObjectID can replace.
        mObjectID = UuidGenerator.generate();
        mContent = null;
    }

    public String getContent() {
        return mContent;
    }

    public String getObjectID() {
        return mObjectID;
    }

    public TimelineItemStyle getStyle() {
        return mStyle;
    }

    public void setContent(String content) {
        // Content is stored only in the form returned by TimelineContentHelper.parse, never as
        // passed in.
        mContent = TimelineContentHelper.parse(content);
    }

    public void setObjectID(String objectID) {
        mObjectID = objectID;
    }

    public void setStyle(TimelineItemStyle style) {
        mStyle = style;
    }
}
