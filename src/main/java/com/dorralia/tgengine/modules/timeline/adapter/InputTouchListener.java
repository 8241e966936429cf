package com.dorralia.tgengine.modules.timeline.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineInputItem;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineInputItemView;

/**
 * Marks the touched input item as the focused one, so a rebuilt row asks for focus again; the
 * touch itself goes on to the input.
 */
class InputTouchListener implements View.OnTouchListener {
    final TimelineAdapter adapter;
    final TimelineInputItem item;
    final int position;
    final TimelineInputItemView view;

    InputTouchListener(TimelineAdapter adapter, TimelineInputItem item, int position, TimelineInputItemView view) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a finished tap on an enabled input marks it as focused; down and move events, and
        // taps on a disabled input, leave the focus as it is.
        if (event.getAction() == MotionEvent.ACTION_UP && v.isEnabled()) {
            adapter.setFocusedItem(position);
        }
        // Returning false leaves the event unconsumed, so the input still handles the touch
        // itself.
        return false;
    }
}
