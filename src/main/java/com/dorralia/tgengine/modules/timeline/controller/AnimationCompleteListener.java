/*
 * Reacts to the end of an animation by marking the newest timeline item as finished and moving the
 * controller to the scene that item's scenario names next. The controller is reached only through
 * a weak reference, so once it has been collected the callback does nothing.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.modules.timeline.model.helper.TimelineItemHelper;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineAnimatingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineItem;
import com.dorralia.tgengine.modules.timeline.view.item.AnimationCompleteCallback;
import com.dorralia.tgengine.vendor.runtime.SceneRuntime;

import java.lang.ref.WeakReference;

class AnimationCompleteListener implements AnimationCompleteCallback {
    private WeakReference<TimelineController> pageRef;

    public AnimationCompleteListener(WeakReference<TimelineController> pageRef) {
        this.pageRef = pageRef;
    }

    @Override
    public void onAnimationComplete() {
        // A null reference or a cleared controller makes this a no-op, so a late callback cannot
        // act on a finished page.
        if (pageRef != null) {
            final TimelineController page = pageRef.get();
            if (null != page) {
                TimelineItem item = page.getLastItem();
                // Only an animating item at the end of the timeline is handled; any other last
                // item is left untouched.
                if (null != item && TimelineItemHelper.isAnimatingItem(item)) {
                    TimelineAnimatingItem walkItem = (TimelineAnimatingItem) item;
                    walkItem.setAnimationCompleted(true);

                    String nextSceneID = walkItem.getScenario().getNextSceneID();
                    SceneRuntime runtime = page.scenesRuntime;
                    // Without a scene runtime the item still counts as completed, but the current
                    // scene stays where it was.
                    if (runtime != null) {
                        page.setCurrentScene(runtime.getScene(nextSceneID));
                    }
                }
            }
        }
    }
}
