/*
 * Holds the views of one game card, looked up once when the holder is made so that
 * GameListAdapter's binding can set images, texts, the divider and the play button's listener
 * without searching the view tree again.
 */
package com.dorralia.tdgame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorralia.hanlingdi.R;
import com.dorralia.tdgame.comm.view.CircleImageView;

class GameItemViewHolder extends RecyclerView.ViewHolder {
    final GameListAdapter adapter;
    ImageView bgImage;
    ImageView bgGradientImage;
    CircleImageView headImage;
    TextView authorText;
    TextView labelText;
    TextView descriptionText;
    TextView titleText;
    Button playButton;
    View dividerView;

    /**
     * Every id must exist in the inflated card layout; a missing one leaves its field null, and
     * the image height setting in onBindViewHolder runs outside the adapter's try block and would
     * then throw.
     */
    public GameItemViewHolder(GameListAdapter adapter, View rootView) {
        super(rootView);
        this.adapter = adapter;
        this.bgImage = (ImageView) rootView.findViewById(R.id.iv_item_bg);
        this.bgGradientImage = (ImageView) rootView.findViewById(R.id.iv_item_bg_gradient);
        this.dividerView = rootView.findViewById(R.id.view_line);
        this.labelText = (TextView) rootView.findViewById(R.id.tv_label);
        this.headImage = (CircleImageView) rootView.findViewById(R.id.civ_head);
        this.authorText = (TextView) rootView.findViewById(R.id.tv_author);
        this.descriptionText = (TextView) rootView.findViewById(R.id.tv_description);
        this.titleText = (TextView) rootView.findViewById(R.id.tv_title);
        this.playButton = (Button) rootView.findViewById(R.id.btn_play);
    }
}
