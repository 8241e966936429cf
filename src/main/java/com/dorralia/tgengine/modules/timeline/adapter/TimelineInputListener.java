package com.dorralia.tgengine.modules.timeline.adapter;

import android.widget.EditText;

import com.dorralia.tgengine.modules.timeline.view.item.TimelineInputWatcher;

/**
 * Hands the text of a timeline input to the adapter's controller once the input loses focus.
 */
class TimelineInputListener extends TimelineInputWatcher {
    final TimelineAdapter adapter;

    TimelineInputListener(TimelineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInputFocused(EditText edtInput) {
        // Nothing happens on focus; the text is taken only when the input loses focus.
        ;
    }

    @Override
    public void onInputUnfocused(EditText edtInput) {
        // The controller refuses empty text, and any text once the input is answered.
        adapter.timelineModel.processInput(edtInput.getText().toString());
    }
}
