/*
 * Feeds a RecyclerView with game cards. setItems replaces the adapter's own list and redraws
 * everything. Each bind sizes the card's background images from the screen width, loads the cover
 * and author portrait through Universal Image Loader with cached options, fills the texts and
 * attaches a listener that opens the game's detail screen. Holders come from onCreateViewHolder,
 * so the cast in binding holds for every holder.
 */
package com.dorralia.tdgame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.dorralia.hanlingdi.R;
import com.dorralia.tdgame.comm.util.ScreenInfo;
import com.dorralia.tdgame.model.GameItem;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter; setItems copies the caller's elements in, so later changes to the
     * caller's list do not reach the view until setItems is called again.
     */
    private List<GameItem> items;
    Context context;
    private int itemHeight;
    private int itemWidth;

    /**
     * RGB_565 stores two bytes per pixel instead of ARGB_8888's four, and the displayer rounds the
     * cover's corners with a radius of 4.
     */
    private DisplayImageOptions coverOptions;
    private DisplayImageOptions portraitOptions;

    public GameListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        itemWidth = ScreenInfo.getInstance(context).getScreenWidth();
        itemHeight = ScreenInfo.getInstance(context).getScreenHeight();
        coverOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(4))
                .build();
        // Same caching and pixel format as covers, but without rounded corners.
        portraitOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Clears first, so passing an empty list empties the view; a null list makes addAll throw
     * after the old items are already gone.
     */
    public void setItems(List<GameItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameItemViewHolder vh = (GameItemViewHolder) holder;
        // Keeps the background at a 730:350 width-to-height ratio using integer maths; a
        // 1080-pixel-wide screen gives 1080 * 350 / 730 = 517 pixels.
        int height = itemWidth * 350 / 730;
        vh.bgImage.getLayoutParams().height = height;
        vh.bgGradientImage.getLayoutParams().height = height;

        // Every card but the last shows the divider.
        if (position != getItemCount() - 1) {
            vh.dividerView.setVisibility(View.VISIBLE);
        } else {
            vh.dividerView.setVisibility(View.GONE);
        }

        // Any exception stops filling the remaining fields and leaves this recycled view with
        // whatever earlier values it held; GameItem already gives a missing author as empty.
        try {
            GameItem game = items.get(position);
            ImageLoader.getInstance().displayImage(game.getCoverUrl(), vh.bgImage, coverOptions);
            ImageLoader.getInstance().displayImage(game.getAuthor().getPortrait(), vh.headImage, portraitOptions);
            vh.labelText.setText(game.getLabel());
            vh.authorText.setText(game.getAuthor().getName());
            vh.descriptionText.setText(game.getDescription());
            vh.titleText.setText(game.getTitle());
            // A new listener on each bind keeps the button tied to the game now at this position,
            // not the one the recycled holder showed before.
            vh.playButton.setOnClickListener(new GameItemClickListener(this, game));
        } catch (Exception e) {
            // items with incomplete data are shown partially filled
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the card the parent's layout
        // params; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lvitem_game_list, parent, false);
        return new GameItemViewHolder(this, view);
    }
}
