/*
 * Timeline row that shows a text in a bubble and, when animation is on, wraps it in growing dots.
 * setAnimation or setAnimatingText must run after initLayout, since they fill the inflated text
 * view. startAnimation records a start time and posts a DotAnimationRunnable for this row 250 ms
 * later. It does nothing unless setAnimation turned animating on. onMeasure sizes the row from the
 * wrapped text height, with a floor.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.util.DimensionUtil;

public class TimelineAnimatingItemView extends TimelineItemView {

    private TextView loadingText;
    private View backgroundView;

    String text;
    float dotInterval;
    boolean animating = false;
    AnimationCompleteCallback callback;
    long startTime;

    public TimelineAnimatingItemView(Context context) {
        super(context);
    }

    /**
     * Steps the dots by reading the current text. With text "Typing": "Typing" becomes ". Typing
     * .", then ".. Typing ..", then "... Typing ...", then back to "Typing". Four calls make one
     * loop. Each test needs its space after the dots, so the three forms never match one another.
     */
    final void animateDots() {
        String nowText = loadingText.getText().toString().trim();

        if (nowText.startsWith("... ") && (nowText.endsWith(" ..."))) {
            loadingText.setText(text);
        } else if (nowText.startsWith(".. ") && nowText.endsWith(" ..")) {
            loadingText.setText(String.format("... %s ...", text));
        } else if (nowText.startsWith(". ") && nowText.endsWith(" .")) {
            loadingText.setText(String.format(".. %s ..", text));
        } else {
            loadingText.setText(String.format(". %s .", text));
        }
    }

    /**
     * Clears text, text background and callback for reuse. With animating off, startAnimation
     * returns without posting until setAnimation turns it on again.
     */
    public void reset() {
        setViewBackground(loadingText, null);
        loadingText.setText("");
        text = "";
        callback = null;
        animating = false;
    }

    @Override
    protected void initLayout(Context context, AttributeSet attrs) {
        // The 5 dp bottom padding adds space below the bubble.
        int bottomMarginHeight = DimensionUtil.dpToPx(context, 5);
        setPadding(0, 0, 0, bottomMarginHeight);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_timeline_animating_item, this, true);
        backgroundView = findViewById(R.id.v_background);
        loadingText = (TextView) findViewById(R.id.tv_loading);
    }

    /**
     * Sets the text and background only; the animation flag, interval and callback stay as they
     * were.
     */
    public void setAnimatingText(String text, Drawable drawable) {
        this.text = text;
        loadingText.setText(text);
        setViewBackground(loadingText, drawable);
    }

    /**
     * 设置动画
     */
    public void setAnimation(boolean animating, float dotInterval, String animatingText, Drawable drawable,
                             AnimationCompleteCallback cb) {
        this.animating = animating;
        this.dotInterval = dotInterval;
        this.text = animatingText;
        setViewBackground(loadingText, drawable);
        loadingText.setText(this.text);
        this.callback = cb;
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        if (!animating) {
            return;
        }
        // Monotonic nanosecond timestamp, taken before the first tick is posted.
        startTime = System.nanoTime();
        this.postDelayed(new DotAnimationRunnable(this), 250L);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpecWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMeasureSpecToUse = MeasureSpec.makeMeasureSpec(measureSpecWidth, MeasureSpec.EXACTLY);

        // The text is measured at the full offered width with unlimited height, so its measured
        // height is that of the wrapped text.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        //设置固定宽
        loadingText.measure(widthMeasureSpecToUse, heightMeasureSpec);

        Context context = getContext();
        int height = 0;
        // The height is ((8 dp + text height) + 5 dp) * 2 + 5 dp, floored at 44 + 5 = 49 dp. At
        // one pixel per dp, a 20 px text gives (8 + 20 + 5) * 2 + 5 = 71. A 5 px text gives 41,
        // which is raised to 49.
        int minHeight = DimensionUtil.dpToPx(context, 44);
        //气泡上下间距
        int marginHeight = DimensionUtil.dpToPx(context, 5);
        minHeight += marginHeight;

        //气泡内上下padding间距
        marginHeight = DimensionUtil.dpToPx(context, 8);
        height = height + marginHeight + loadingText.getMeasuredHeight();
        //气泡内上下padding
        marginHeight = DimensionUtil.dpToPx(context, 5);
        height = (height + marginHeight) * 2;
        height += DimensionUtil.dpToPx(context, 5);
        if (height <= minHeight) {
            height = minHeight;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // The row itself is measured with the original width spec and this exact height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
