package com.dorralia.tgengine.vendor.model.snapshot;

/**
 * A save of a timeline game: the scene its timeline starts from and a link to the saved timeline
 * items.
 */
public class TimelineGameSnapshotModel extends GameSnapshotModel {

    /**
     * Both fields stay null until set.
     */
    private String mHoldingSceneID;

    /**
     * The timeline items are not held in this object, only this link to them.
     */
    private String mExternalLink;

    public String getHoldingSceneID() {
        return mHoldingSceneID;
    }

    public String getExternalLink() {
        return mExternalLink;
    }

    public void setHoldingSceneID(String holdingSceneID) {
        mHoldingSceneID = holdingSceneID;
    }

    public void setExternalLink(String externalLink) {
        mExternalLink = externalLink;
    }
}
