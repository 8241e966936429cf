package com.dorralia.tgengine.modules.timeline.view.item;

/**
 * Told when a loading row has waited its time.
 */
public interface ContinueCallback {
    /**
     * Called by LoadingDelayTask only if a listener was set when the wait was scheduled.
     */
    void onContinue();
}
