/*
 * Timeline row that shows a centered progress bar at a fixed height. configure stores a delay and
 * a ContinueCallback. scheduleLoading then passes a LoadingDelayTask for this row to
 * DelayedExecutor with that delay. Called before configure, the delay is 0 and the listener null.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.util.DelayedExecutor;
import com.dorralia.tgengine.util.DimensionUtil;

public class TimelineLoadingItemView extends TimelineItemView {

    private ProgressBar progressBar;
    private float delay;
    /**
     * Package-visible and set only by configure; null until then.
     */
    ContinueCallback listener;

    public TimelineLoadingItemView(Context context) {
        super(context);
    }

    public void onReset() {
        ;
    }

    public void configure(float delay, ContinueCallback listener) {
        this.delay = delay;
        this.listener = listener;
    }

    @Override
    protected void initLayout(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_timeline_loading_item, this, true);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    public void scheduleLoading() {
        DelayedExecutor.schedule(new LoadingDelayTask(this), delay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        // Height is always 44 dp whatever the content; the width spec passes through unchanged.
        int height = DimensionUtil.dpToPx(context, 44);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
