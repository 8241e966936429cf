/*
 * Hides the detail screen's header and header action view together once the activity's content
 * scroll view passes a threshold, and shows both again below it, changing the activity's views
 * directly through its fields.
 */
package com.dorralia.tdgame.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class GameDetailScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final GameDetailActivity activity;
    final int scrollThreshold;

    GameDetailScrollListener(GameDetailActivity activity, int threshold) {
        this.activity = activity;
        this.scrollThreshold = threshold;
    }

    @Override
    public void onScrollChanged() {
        // The cut-off is the threshold minus 44, and the comparison is strict, so with a threshold
        // of 300 both views hide from scrollY 257 and reappear at 256 or below.
        if (activity.contentScrollView.getScrollY() > scrollThreshold - 44) {
            activity.headerView.setVisibility(View.GONE);
            activity.headerActionView.setVisibility(View.GONE);
        } else {
            activity.headerView.setVisibility(View.VISIBLE);
            activity.headerActionView.setVisibility(View.VISIBLE);
        }
    }
}
