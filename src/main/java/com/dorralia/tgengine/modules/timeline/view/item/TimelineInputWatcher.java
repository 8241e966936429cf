/*
 * Focus and text listener for a timeline input box. On gaining focus it starts tracking edits and
 * calls onInputFocused. On losing focus it calls onInputUnfocused only if the text changed since
 * that focus, so leaving an untouched box reports nothing.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public abstract class TimelineInputWatcher implements TextWatcher, View.OnFocusChangeListener {
    boolean hasChanged = false;

    @Override
    public void afterTextChanged(Editable s) {
        hasChanged = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        ;
    }

    public abstract void onInputFocused(EditText edtInput);

    public abstract void onInputUnfocused(EditText edtInput);

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof EditText) {
            EditText edtInput = (EditText) v;
            if (hasFocus) {
                // The flag resets on each focus gain; the watcher is removed before it is added, so
                // repeated focus keeps a single registration of it.
                hasChanged = false;
                edtInput.removeTextChangedListener(this);
                edtInput.addTextChangedListener(this);
                onInputFocused(edtInput);

            } else if (hasChanged) {
                onInputUnfocused(edtInput);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ;
    }
}
