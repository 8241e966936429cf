/*
 * Carries a loading item's duration in seconds and the continue callback, so a loading view can
 * read both from one object.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineLoadingItem;
import com.dorralia.tgengine.modules.timeline.view.item.ContinueCallback;

public class LoadingViewModel {
    private float durationInSec;
    private ContinueCallback listener;

    public LoadingViewModel(TimelineLoadingItem item, ContinueCallback listener) {
        this.durationInSec = item.getLoadingDurationInSec();
        // The callback is stored as given; a null listener is kept as null.
        this.listener = listener;
    }

    public float getDurationInSec() {
        return durationInSec;
    }

    public ContinueCallback getListener() {
        return listener;
    }
}
