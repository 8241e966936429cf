package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * On the keyboard's done key, drops the input's focus and hides the keyboard, so the watcher
 * hands the text on.
 */
class InputEditorActionListener implements TextView.OnEditorActionListener {
    final TimelineInputItemView owner;

    InputEditorActionListener(TimelineInputItemView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false, so the editor's own handling of it still runs.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        owner.edtInput.clearFocus();
        // True consumes the done action, so the editor does not also run its default handling for
        // it.
        return true;
    }
}
