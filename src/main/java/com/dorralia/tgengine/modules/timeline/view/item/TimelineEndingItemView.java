/*
 * Timeline row that shows the ending text over a background view. setEndingText fills both after
 * initLayout has inflated them. onMeasure sizes the row to the text's wrapped height, with a
 * floor.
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

public class TimelineEndingItemView extends TimelineItemView {

    private TextView endingText;
    private View backgroundView;

    public TimelineEndingItemView(Context context) {
        super(context);
    }

    /**
     * Clears text and background so the row can be bound again.
     */
    public void reset() {
        setViewBackground(backgroundView, null);
        endingText.setText("");
    }

    @Override
    protected void initLayout(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // The 5 dp bottom padding adds space below the row's content.
        int bottomMarginHeight = DimensionUtil.dpToPx(context, 5);
        setPadding(0, 0, 0, bottomMarginHeight);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_timeline_ending_item, this, true);
        backgroundView = findViewById(R.id.v_background);
        endingText = (TextView) findViewById(R.id.tv_ending);
    }

    public void setEndingText(String text, Drawable drawable) {
        endingText.setText(text);
        setViewBackground(backgroundView, drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpecWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMeasureSpecToUse = MeasureSpec.makeMeasureSpec(measureSpecWidth, MeasureSpec.EXACTLY);

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        // Full offered width, unlimited height, so the measured height is that of the wrapped
        // text.
        endingText.measure(widthMeasureSpecToUse, heightMeasureSpec);

        Context context = getContext();
        int height = 0;

        // The floor is 46 + 5 = 51 dp. No spacing is added to the text, so above the floor the row
        // is exactly the text's height. At one pixel per dp, a 30 px text gives 51 and a 70 px
        // text gives 70.
        int minHeight = DimensionUtil.dpToPx(context, 46);
        //气泡上下间距
        int marginHeight = DimensionUtil.dpToPx(context, 5);
        minHeight += marginHeight;

        height = height + endingText.getMeasuredHeight();

        if (height <= minHeight) {
            height = minHeight;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
