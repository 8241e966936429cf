/*
 * A deferred step that, when run, adds a loading item of the given duration to the owner
 * controller and then reports a state change. It holds the controller strongly, unlike the
 * listeners that use weak references.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineLoadingItem;

class LoadingDelayTask implements Runnable {
    final TimelineController owner;
    final float duration;

    LoadingDelayTask(TimelineController owner, float duration) {
        this.owner = owner;
        this.duration = duration;
    }

    @Override
    public void run() {
        TimelineLoadingItem item = TimelineLoadingItem.get(duration);
        owner.processItem(item);
        // The change is reported only after the item has been processed, so observers see the new
        // loading item.
        owner.notifyStateChanged(true);
    }
}
