/*
 * Timeline row that shows a text inside a background view. setText fills both after initLayout has
 * inflated them. onMeasure sizes the row from the background view's height.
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

public class TimelineTextItemView extends TimelineItemView {

    private TextView textView;
    private View backgroundView;

    public TimelineTextItemView(Context context) {
        super(context);
    }

    /**
     * Clears text and background so the row can be bound again.
     */
    public void reset() {
        textView.setText("");
        setViewBackground(backgroundView, null);
    }

    @Override
    protected void initLayout(Context context, AttributeSet attrs) {
        int bottomMarginHeight = DimensionUtil.dpToPx(context, 5);
        // The 5 dp bottom padding adds space below the bubble.
        setPadding(0, 0, 0, bottomMarginHeight);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_timeline_text_item, this, true);
        backgroundView = findViewById(R.id.v_background);
        textView = (TextView) findViewById(R.id.tv_content);
    }

    public void setText(String text, Drawable drawable) {
        textView.setText(text);
        setViewBackground(backgroundView, drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpecWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMeasureSpecToUse = MeasureSpec.makeMeasureSpec(measureSpecWidth, MeasureSpec.EXACTLY);

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        //设置背景宽
        backgroundView.measure(widthMeasureSpecToUse, heightMeasureSpec);

        Context context = getContext();
        int height = 0;

        // The height is the background height plus 5 dp, floored at 39 + 5 = 44 dp. At one pixel
        // per dp, a 30 px background gives 44 and a 60 px one gives 65.
        int minHeight = DimensionUtil.dpToPx(context, 39);

        //气泡上下间距
        int marginHeight = DimensionUtil.dpToPx(context, 5);
        minHeight += marginHeight;

        height = height + marginHeight + backgroundView.getMeasuredHeight();

        if (height <= minHeight) {
            height = minHeight;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
