/*
 * Acts as the cover screen for one game, taken from the shared game runtime's list, offering
 * start, continue, restart, saved-game and share buttons. onCreate lays out the buttons and reads
 * the game's id, name and build, then records a cover visit. Each onResume asks the snapshot
 * manager for the game's saves and shows either the start button or the continue and restart pair,
 * and shows the saved-game button only when saves exist. Every click first records a statistics
 * event with the same id, name and build, then either launches GameActivity with intent extras or
 * shows a store or share dialog fragment.
 */
package com.dorralia.tdgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorralia.hanlingdi.R;
import com.dorralia.tdgame.dialog.GameStoreDialog;
import com.dorralia.tdgame.dialog.ShareDialog;
import com.dorralia.tdgame.dialog.SnapshotEntry;
import com.dorralia.tdgame.stat.StatTracker;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.storage.manager.GameSnapshotManager;

import java.util.List;

public class HanKingActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout buttonLayout;
    private ImageView startButton;
    private ImageView continueButton;
    private ImageView againButton;
    private ImageView storeButton;
    private ImageView shareButton;

    private GameModel gameModel;
    private String gameId;
    private String gameName;
    private int build;

    /**
     * Re-read on every resume; only whether it is null or empty is used, to decide the store
     * button's visibility.
     */
    private List<TimelineGameSnapshotModel> snapshots;

    /**
     * Null means the game has no auto-save; this picks which buttons show, and its name is what a
     * continue click passes on.
     */
    private TimelineGameSnapshotModel autoArchiveSnapshot;

    /**
     * Must run before trackCoverAccess in onCreate, since it fills gameId, gameName and build that the
     * tracker reads.
     */
    private void initViews() {
        buttonLayout = (LinearLayout) findViewById(R.id.layout_btns);
        // The button row slides in once per activity creation, not on each resume.
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_bottom_in);
        buttonLayout.startAnimation(loadAnimation);
        startButton = (ImageView) findViewById(R.id.img_han_btn_start);
        continueButton = (ImageView) findViewById(R.id.img_han_btn_continue);
        againButton = (ImageView) findViewById(R.id.img_han_btn_again);
        storeButton = (ImageView) findViewById(R.id.img_han_btn_store);
        shareButton = (ImageView) findViewById(R.id.img_han_btn_share);
        startButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        againButton.setOnClickListener(this);
        storeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // position of this game in the runtime's game list
        int index = 3;
        // Assumes the runtime already holds the games list with at least four entries when this
        // screen is created.
        gameModel = GameRuntime.getInstance().getGames().get(index);
        gameId = gameModel.getObjectId();
        gameName = gameModel.getName();
        build = gameModel.getBuild();
    }

    /**
     * Runs from onResume, so returning from GameActivity or the store dialog shows the save state
     * as it is now.
     */
    private void refreshButtons() {

        snapshots = GameSnapshotManager.getTimelineGameSnapshotsByGameID(gameId);
        if (snapshots == null || snapshots.size() == 0) {
            storeButton.setVisibility(View.GONE);
        } else {
            storeButton.setVisibility(View.VISIBLE);
        }

        autoArchiveSnapshot = GameSnapshotManager.getTimelineAutoArchiveGameSnapshot(gameId);
        // Start and the continue/restart pair exclude each other: no auto-save leaves only start,
        // an auto-save hides start.
        if (autoArchiveSnapshot == null) {
            startButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
            againButton.setVisibility(View.GONE);
        } else {
            startButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
            againButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_han_btn_start:
                // A fresh start passes only the game id, with neither a snapshot name nor a
                // restart flag.
                StatTracker.trackCoverStart(this, gameId, gameName, build);
                Intent intent = new Intent(this, GameActivity.class);
                intent.putExtra("arg_game_id", gameId);
                startActivity(intent);
                break;
            case R.id.img_han_btn_continue:
                StatTracker.trackCoverContinue(this, gameId, gameName, build);
                // The continue button shows only when this field was non-null at the last refresh;
                // the check covers it being clicked anyway, and a short toast is shown instead.
                if (autoArchiveSnapshot != null) {
                    Intent iContinue = new Intent(this, GameActivity.class);
                    iContinue.putExtra("arg_game_id", gameId);
                    iContinue.putExtra("arg_snapshotName", autoArchiveSnapshot.getName());
                    // A snapshot name with restart false resumes the auto-save; the restart branch
                    // below sends restart true and no snapshot name.
                    iContinue.putExtra("arg_restart", false);
                    startActivity(iContinue);
                } else {
                    Toast.makeText(this, "读取自动存档失败，请重新开始", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_han_btn_again:
                StatTracker.trackCoverRestart(this, gameId, gameName, build);
                Intent iAgain = new Intent(this, GameActivity.class);
                iAgain.putExtra("arg_game_id", gameId);
                iAgain.putExtra("arg_restart", true);
                startActivity(iAgain);
                break;
            case R.id.img_han_btn_store:
                StatTracker.trackCoverSnapshot(this, gameId, gameName, build);
                // The store dialog gets null as its first argument and only the game id, and is
                // shown under the enum constant's name as its fragment tag.
                DialogFragment store = GameStoreDialog.create(null, gameId);
                store.show(getSupportFragmentManager(), SnapshotEntry.READ_WITHOUT_FRAGMENT.name());
                break;
            case R.id.img_han_btn_share:
                StatTracker.trackCoverShare(this, gameId, gameName, build);
                String shareTitle = getString(R.string.share_title);
                String shareDesc = getString(R.string.share_content);
                String shareUrl = getString(R.string.share_url);
                String sharePic = "";
                DialogFragment share = ShareDialog.create(shareTitle, shareDesc, shareUrl, sharePic, gameId);
                share.show(getSupportFragmentManager(), "share");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_king_of_han);
        initViews();
        // Recorded once per creation, unlike the button refresh that repeats on every resume.
        StatTracker.trackCoverAccess(this, gameId, gameName, build);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Button visibility is refreshed here rather than in onCreate so it follows saves made
        // while another screen was on top.
        refreshButtons();
    }
}
