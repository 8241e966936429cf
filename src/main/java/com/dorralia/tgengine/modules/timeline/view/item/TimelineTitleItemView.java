/*
 * Timeline row for a title over a background view, with 37 dp of bottom padding. setTitle fills
 * both after initLayout has inflated them. onMeasure sizes the row from the title's wrapped
 * height, with a floor.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.util.DimensionUtil;

/**
 * 标题View
 */

public class TimelineTitleItemView extends TimelineItemView {
    private View backgroundView;
    private TextView titleText;

    public TimelineTitleItemView(Context context) {
        super(context);
    }

    /**
     * The one place the background is set, used by both reset and setTitle.
     */
    private void setVBackgroundDrawable(Drawable d) {
        setViewBackground(backgroundView, d);
    }

    /**
     * Clears title and background so the row can be bound again.
     */
    public void reset() {
        titleText.setText("");
        setVBackgroundDrawable(null);
    }

    @Override
    protected void initLayout(Context context, AttributeSet attrs) {
        int bottomHeight = DimensionUtil.dpToPx(context, 37);
        // The same 37 dp is added to the title height in onMeasure, so the measured row leaves
        // room for this padding.
        setPadding(0, 0, 0, bottomHeight);

        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.layout_timeline_title_item, this, true);


        backgroundView = findViewById(R.id.v_background);
        titleText = (TextView) findViewById(R.id.tv_title);
    }

    public void setTitle(String title, Drawable drawable) {
        titleText.setText(title);
        setVBackgroundDrawable(drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpecWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMeasureSpecToUse = MeasureSpec.makeMeasureSpec(measureSpecWidth, MeasureSpec.EXACTLY);

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        // Full offered width, unlimited height, so the measured height is that of the wrapped
        // title.
        titleText.measure(widthMeasureSpecToUse, heightMeasureSpec);

        Context context = getContext();
        int height = 0;

        // Floor is 85 dp plus 37 dp, 122 dp; only a text taller than 85 dp makes the row grow,
        // and the 37 dp bottom padding is added to its height.
        int bottomPadding = DimensionUtil.dpToPx(context, 37);
        int minHeight = DimensionUtil.dpToPx(context, 85);
        minHeight = minHeight + bottomPadding;

        // At one pixel per dp, a 50 px title gives 87, which is raised to 122; a 100 px title
        // gives 137.
        height += titleText.getMeasuredHeight() + bottomPadding;
        if (height <= minHeight) {
            height = minHeight;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
