package com.dorralia.tdgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorralia.hanlingdi.R;
import com.dorralia.tdgame.model.GameItem;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Details of the game given by the "game_id" extra: cover, title, author, label, version,
 * description and screenshots. The header bar over the top and the action bar with the start
 * button at the bottom hide while the content is scrolled past the cover.
 */
public class GameDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Package-private. The scroll listener below is given this activity and the cover height.
     */
    ScrollView contentScrollView;
    View headerView;
    View headerActionView;

    private String gameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);

        // The id must name a known game, because GameItem and the version line read it unchecked.
        gameId = getIntent().getStringExtra("game_id");
        GameModel game = GameRuntime.getInstance().findGame(gameId);
        GameItem item = new GameItem(game);

        contentScrollView = (ScrollView) findViewById(R.id.sv_detail_content);
        headerView = findViewById(R.id.layout_detail_header);
        headerActionView = findViewById(R.id.layout_detail_action);

        ImageView coverImage = (ImageView) findViewById(R.id.iv_detail_cover);
        ImageLoader.getInstance().displayImage(item.getCoverUrl(), coverImage);
        ImageLoader.getInstance().displayImage(item.getAuthor().getPortrait(), (ImageView) findViewById(R.id.civ_detail_head));
        ((TextView) findViewById(R.id.tv_detail_header_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.tv_detail_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.tv_detail_author)).setText(item.getAuthor().getName());
        ((TextView) findViewById(R.id.tv_detail_label)).setText(item.getLabel());
        ((TextView) findViewById(R.id.tv_detail_version)).setText(getString(R.string.detail_version, game.getVersion()));
        ((TextView) findViewById(R.id.tv_detail_description)).setText(item.getDescription());

        // Screenshots are shown one under the other, as tall as the cover.
        int coverHeight = coverImage.getLayoutParams().height;
        ViewGroup screenshotLayout = (ViewGroup) findViewById(R.id.layout_detail_screenshots);
        // A game without screenshots shows an empty screenshot section.
        if (game.getScreenshots() != null) {
            for (String screenshot : game.getScreenshots()) {
                ImageView screenshotImage = new ImageView(this);
                screenshotImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // This is the cover's layout height. It is a pixel height only when the layout
                // fixes one; MATCH_PARENT or WRAP_CONTENT pass on as those constants.
                screenshotLayout.addView(screenshotImage, ViewGroup.LayoutParams.MATCH_PARENT, coverHeight);
                ImageLoader.getInstance().displayImage(screenshot, screenshotImage);
            }
        }

        // The bars hide once the cover has scrolled away under the header bar.
        contentScrollView.getViewTreeObserver().addOnScrollChangedListener(new GameDetailScrollListener(this, coverHeight));
        findViewById(R.id.btn_detail_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a save name or restart flag, GameActivity resumes the auto-save if there is one,
        // else starts fresh.
        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra("arg_game_id", gameId);
        startActivity(intent);
    }
}
