package com.dorralia.tgengine.vendor.model.snapshot;

/**
 * A save of a multi-scene game, holding the scene it was made in.
 */
public class MultiscenesGameSnapshotModel extends GameSnapshotModel {

    /**
     * Null until setHoldingSceneID is called.
     */
    private String mHoldingSceneID;

    public String getHoldingSceneID() {
        return mHoldingSceneID;
    }

    public void setHoldingSceneID(String holdingSceneID) {
        mHoldingSceneID = holdingSceneID;
    }
}
