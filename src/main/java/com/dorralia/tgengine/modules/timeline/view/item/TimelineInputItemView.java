/*
 * Timeline row with a tip title and an edit box for the player's input. setData fills both and
 * gives the box a TimelineInputWatcher as its focus listener. The watcher itself registers for
 * text changes when focus arrives. The editor action listener is set once, in initLayout.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorralia.tgengine.R;

/**
 * 输入项View
 */
public class TimelineInputItemView extends TimelineItemView {

    EditText edtInput;
    private TextView titleView;

    public TimelineInputItemView(Context context) {
        this(context, null);
    }

    public TimelineInputItemView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public TimelineInputItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Empties the row for reuse; it must run after initLayout, since both views come
     * from the inflated layout.
     */
    public void clear() {
        setViewBackground(edtInput, null);
        titleView.setText("");
        edtInput.setText("");
    }

    @Override
    protected void initLayout(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_timeline_input, this, true);
        titleView = (TextView) findViewById(R.id.tv_tips);
        edtInput = (EditText) findViewById(R.id.et_input);
        edtInput.setOnEditorActionListener(new InputEditorActionListener(this));
    }

    /**
     * 设置输入文本
     */
    public void setData(boolean enabled, String title, String text, TimelineInputWatcher watcher, Drawable
            drawableBg) {
        titleView.setText(title);
        // A disabled box keeps its text but takes no input.
        edtInput.setEnabled(enabled);
        // A null text shows as an empty box.
        edtInput.setText(text == null ? "" : text);
        // Setting a new focus listener replaces the old one, so a rebound row sends focus changes
        // only to its newest watcher.
        edtInput.setOnFocusChangeListener(watcher);
        setViewBackground(edtInput, drawableBg);
    }

    public EditText getEdtInput() {
        return edtInput;
    }
}
