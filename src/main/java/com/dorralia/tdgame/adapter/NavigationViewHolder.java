package com.dorralia.tdgame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one side-menu row, kept in the row's tag by NavigationAdapter.
 */
class NavigationViewHolder {
    /**
     * The adapter the row belongs to. The views are filled in once the row is inflated.
     */
    final NavigationAdapter adapter;
    TextView title;
    ImageView icon;

    NavigationViewHolder(NavigationAdapter adapter) {
        this.adapter = adapter;
    }
}
