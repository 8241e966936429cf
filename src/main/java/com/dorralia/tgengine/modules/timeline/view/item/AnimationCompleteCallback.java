package com.dorralia.tgengine.modules.timeline.view.item;

/**
 * Told when an animating row has played its animation to the end.
 */
public interface AnimationCompleteCallback {
    /**
     * Called on the row's UI thread by DotAnimationRunnable, once after its last step.
     */
    void onAnimationComplete();
}
