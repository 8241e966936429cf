/*
 * A placeholder entry that only carries how long, in seconds, loading lasts; the duration is
 * stored as given with no range check, and the storage class leaves these items out when saving.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;

public class TimelineLoadingItem extends TimelineItem {
    public static final float DEFAULT_LOADING_DURATION_IN_SEC = 1f;

    private float mLoadingDurationInSec;

    private TimelineLoadingItem(float loadingDurationInSec) {
        super(TimelineItemStyle.Loading);
        mLoadingDurationInSec = loadingDurationInSec;
    }

    public static TimelineLoadingItem get(float loadingDurationInSec) {
        return new TimelineLoadingItem(loadingDurationInSec);
    }

    public float getLoadingDurationInSec() {
        return mLoadingDurationInSec;
    }
}
