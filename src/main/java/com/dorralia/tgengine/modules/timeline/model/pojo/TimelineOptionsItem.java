/*
 * Timeline entry of style Options that holds a scene id and that scene's answer list. It is built
 * only through get. The chosen answer is tracked by index.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.vendor.model.dsl.AnswerModel;

import java.util.List;

/**
 * A timeline entry offering a scene's answers; the selected index is -1 until one is chosen.
 */
public class TimelineOptionsItem extends TimelineItem {
    private String mSceneID;
    private List<AnswerModel> mOptions;
    private int mSelectedOptionIndex;

    private TimelineOptionsItem(String sceneID, List<AnswerModel> options) {
        super(TimelineItemStyle.Options);
        mSceneID = sceneID;
        // The list is stored as passed, not copied, so getAllOptions hands back the caller's own
        // list.
        mOptions = options;
        // -1 is outside every list index. setSelectedOptionIndex stores any int as given, with no
        // check against getOptionSize.
        mSelectedOptionIndex = -1;
    }

    public static TimelineOptionsItem get(String sceneID, List<AnswerModel> options) {
        return new TimelineOptionsItem(sceneID, options);
    }

    public String getSceneID() {
        return mSceneID;
    }

    public List<AnswerModel> getAllOptions() {
        return mOptions;
    }

    public int getOptionSize() {
        // A null list counts as zero options, so get(id, null) gives a size of 0 instead of
        // throwing.
        return mOptions == null ? 0 : mOptions.size();
    }

    public int getSelectedOptionIndex() {
        return mSelectedOptionIndex;
    }

    public void setSelectedOptionIndex(int selectedOptionIndex) {
        mSelectedOptionIndex = selectedOptionIndex;
    }
}
