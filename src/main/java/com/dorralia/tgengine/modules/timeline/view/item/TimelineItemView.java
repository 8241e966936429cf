package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Base of the timeline rows: the constructors build the row's layout through initLayout, so its
 * child views exist as soon as the row is created.
 */
public abstract class TimelineItemView extends LinearLayout {

    public TimelineItemView(Context context) {
        this(context, null, 0);
    }

    public TimelineItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initLayout runs inside the superclass constructor, before a subclass's own field
        // initialisers, so it must not rely on fields set there.
        initLayout(context, attrs);
    }

    protected abstract void initLayout(Context context, AttributeSet attrs);

    /**
     * A null drawable clears the background.
     */
    protected void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
