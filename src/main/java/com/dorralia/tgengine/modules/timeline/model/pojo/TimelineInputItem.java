package com.dorralia.tgengine.modules.timeline.model.pojo;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.vendor.model.dsl.InputModel;

/**
 * A timeline entry asking the player for text; the content holds the text once it is accepted.
 */
public class TimelineInputItem extends TimelineItem {
    private String mTips;
    private String mStatement;
    private String mNextSceneID;
    /**
     * Set only once the controller accepts the text; an answered input refuses further text.
     */
    private boolean mUserDidInput;
    /**
     * Marks the input that asks for focus again when its row is rebuilt; cleared once text is
     * accepted.
     */
    private boolean mIsFocus;

    private TimelineInputItem(InputModel input) {
        super(TimelineItemStyle.Input);
        mTips = input.getTips();
        mStatement = input.getStatement();
        mNextSceneID = input.getNextSceneID();
    }

    public static TimelineInputItem get(InputModel input) {
        return new TimelineInputItem(input);
    }

    public String getTips() {
        return mTips;
    }

    /**
     * The assignment the accepted text goes into, for example "RMAIN.名字 = USER_INPUT".
     */
    public String getStatement() {
        return mStatement;
    }

    public String getNextSceneID() {
        return mNextSceneID;
    }

    public boolean isUserDidInput() {
        return mUserDidInput;
    }

    public void setUserDidInput(boolean userDidInput) {
        mUserDidInput = userDidInput;
    }

    public boolean isFocus() {
        return mIsFocus;
    }

    public void setIsFocus(boolean isFocus) {
        mIsFocus = isFocus;
    }
}
