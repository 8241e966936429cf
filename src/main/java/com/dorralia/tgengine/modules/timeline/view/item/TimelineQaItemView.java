/*
 * Timeline question row with two answer buttons, one of which the player picks. setDrawables or
 * setStateDrawables chooses how the buttons are painted, then binds the first two answers. A
 * shared QaAnswerClickListener writes selectedIndex, calls updateSelection and notifies
 * selectListener. selectedIndex is -1 for no choice, or 0 or 1. Any choice disables both buttons,
 * so a row takes one answer until reset.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.util.DimensionUtil;
import com.dorralia.tgengine.vendor.model.dsl.AnswerModel;

import java.util.List;

/**
 * 选择AView
 */
public class TimelineQaItemView extends TimelineItemView {

    QaAnswerSelectListener selectListener;
    /**
     * Shared with the click listener: -1 none, 0 first button, 1 second button.
     */
    int selectedIndex;
    private Button firstButton, secondButton;
    private Drawable normalDrawable, selectedDrawable;
    /**
     * When set, stateDrawable paints the first button and a separate instance from its constant
     * state paints the second, so each button keeps its own drawable state.
     */
    private StateListDrawable stateDrawable, stateDrawableCopy;

    /**
     * One listener for both buttons; it tells them apart by view id.
     */
    private View.OnClickListener clickListener = new QaAnswerClickListener(this);

    public TimelineQaItemView(Context context) {
        super(context);
    }

    /**
     * With index 0 or 1 the chosen button is marked selected and both are disabled. Any other
     * value, such as -1, clears the selection and enables both.
     */
    final void updateSelection(int selectedIndex) {
        if (selectedIndex == 0) {
            firstButton.setSelected(true);
            firstButton.setEnabled(false);

            secondButton.setSelected(false);
            secondButton.setEnabled(false);

        } else if (selectedIndex == 1) {
            secondButton.setSelected(true);
            secondButton.setEnabled(false);

            firstButton.setSelected(false);
            firstButton.setEnabled(false);

        } else {
            firstButton.setSelected(false);
            firstButton.setEnabled(true);
            //松开
            secondButton.setSelected(false);
            secondButton.setEnabled(true);
        }

        // Runs after the flags change, because the plain-drawable mode picks each background from
        // isSelected.
        refreshButtonBackgrounds();
    }

    private void bindAnswers(List<AnswerModel> answers, int selectedIndex, QaAnswerSelectListener listener) {
        // Null or fewer than two answers leaves the row as it was, including its old selection and
        // listener. Only the first two answers are shown.
        if (answers != null && answers.size() >= 2) {
            this.selectedIndex = selectedIndex;

            this.selectListener = listener;
            AnswerModel answer1 = answers.get(0);
            AnswerModel answer2 = answers.get(1);
            firstButton.setText(answer1.getContent());
            secondButton.setText(answer2.getContent());
            //点击选择响应
            firstButton.setOnClickListener(clickListener);
            secondButton.setOnClickListener(clickListener);

            //每次绑定都需要更新背景图片资源
            updateSelection(selectedIndex);
        }
    }

    /**
     * A state list switches its own image on the selected and enabled states. Without one, the
     * normal or selected drawable is chosen here from each button's selected flag.
     */
    private void refreshButtonBackgrounds() {
        if (stateDrawable == null) {
            //如果有选中图片资源，则设置选中状态图片
            setViewBackground(firstButton, firstButton.isSelected() ? selectedDrawable : normalDrawable);
            setViewBackground(secondButton, secondButton.isSelected() ? selectedDrawable : normalDrawable);
        } else {
            setViewBackground(firstButton, stateDrawable);
            setViewBackground(secondButton, stateDrawableCopy);
        }
    }

    public void reset() {
        // Back to no choice, which re-enables both buttons.
        selectedIndex = -1;//未选择
        selectListener = null;
        updateSelection(selectedIndex);
        firstButton.setText("");
        secondButton.setText("");
    }

    @Override
    protected void initLayout(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_timeline_qa_item, this, true);
        firstButton = (Button) findViewById(R.id.v_firstAnswer);
        secondButton = (Button) findViewById(R.id.v_secondAnswer);
    }


    public void setStateDrawables(List<AnswerModel> answers, int selectedIndex, QaAnswerSelectListener listener,
                                  Drawable bg) {
        // Both drawable modes are cleared first, so a row reused from the other mode keeps nothing
        // from it. A bg that is not a StateListDrawable leaves stateDrawable null, and the buttons
        // then get the null plain drawables.
        normalDrawable = null;
        selectedDrawable = null;
        //状态选择器,StateListDrawable实现Drawable的一系列功能,所以可以设置给界面背景
        stateDrawable = null;
        stateDrawableCopy = null;
        if (bg instanceof StateListDrawable) {
            this.stateDrawable = (StateListDrawable) bg;
            this.stateDrawableCopy = (StateListDrawable) stateDrawable.getConstantState().newDrawable();
        }

        bindAnswers(answers, selectedIndex, listener);
    }

    public void setDrawables(List<AnswerModel> answers, int selectedIndex, QaAnswerSelectListener listener, Drawable
            normalDrawable, Drawable selectedDrawable) {
        // These drawables take effect only while stateDrawable is null, because
        // refreshButtonBackgrounds checks it first and this method leaves it as it is.
        this.normalDrawable = normalDrawable;
        this.selectedDrawable = selectedDrawable;

        bindAnswers(answers, selectedIndex, listener);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        int measureSpecWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Each button gets half the width left after 36 dp. At one pixel per dp, a 360 px row
        // gives (360 - 36) / 2 = 162 px per button.
        measureSpecWidth = measureSpecWidth - DimensionUtil.dpToPx(context, 36);
        measureSpecWidth /= 2;
        int widthMeasureSpecToUse = MeasureSpec.makeMeasureSpec(measureSpecWidth, MeasureSpec.EXACTLY);

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        //设置背景宽
        firstButton.measure(widthMeasureSpecToUse, heightMeasureSpec);
        secondButton.measure(widthMeasureSpecToUse, heightMeasureSpec);

        int height = 0;
        // The taller button decides the height, plus 17 dp above and below. At one pixel per dp, a
        // 40 px button gives 74. A button of 10 px or less ends at the 44 dp floor.
        height = firstButton.getMeasuredHeight() > secondButton.getMeasuredHeight() ? firstButton.getMeasuredHeight()
                : secondButton.getMeasuredHeight();


        int minHeight = DimensionUtil.dpToPx(context, 44);
        //气泡上下间距
        int marginHeight = DimensionUtil.dpToPx(context, 17);
        height += marginHeight * 2;


        if (height <= minHeight) {
            height = minHeight;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
