/*
 * Opens one game's timeline screen. onCreate selects the game in the shared GameRuntime and starts
 * it, then picks the scene and role state to show: the first scene, the auto-save or a named save.
 * It then binds a TimelineAdapter to the list. That adapter is the state every later callback
 * uses: wake-up events switch its scene, resume and pause are passed on to it, and destroy
 * releases it after leaving the event bus. The save menu item hands the same adapter to the store
 * dialog, which writes saves through it.
 */
package com.dorralia.tdgame.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.dorralia.hanlingdi.R;
import com.dorralia.tdgame.dialog.GameStoreDialog;
import com.dorralia.tdgame.dialog.SnapshotEntry;
import com.dorralia.tdgame.stat.StatTracker;
import com.dorralia.tgengine.app.ResourceHelper;
import com.dorralia.tgengine.event.bus.EventBusHelper;
import com.dorralia.tgengine.event.type.TimelineEventType;
import com.dorralia.tgengine.modules.timeline.adapter.TimelineAdapter;
import com.dorralia.tgengine.modules.timeline.model.storage.TimelineItemStore;
import com.dorralia.tgengine.modules.timeline.receiver.TimelineWakeupBroadcastReceiver;
import com.dorralia.tgengine.resource.ThemeResources;
import com.dorralia.tgengine.util.AlarmHelper;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.runtime.RoleRuntime;
import com.dorralia.tgengine.vendor.storage.manager.GameSnapshotManager;

/**
 * Plays one game as a timeline: fresh, restarted, from a named save or from the auto-save.
 */
public class GameActivity extends AppCompatActivity implements EventBusHelper.Subscriber {

    /**
     * Item ids for the options menu, matched in onOptionsItemSelected.
     */
    private static final int MENU_SAVE = 1;
    private static final int MENU_EXIT = 2;

    private TimelineAdapter adapter;
    private GameModel game;
    private String gameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // An empty or absent snapshotName means no named save was asked for, which sends the
        // lookup below to the auto-save.
        gameId = getIntent().getStringExtra("arg_game_id");
        String snapshotName = getIntent().getStringExtra("arg_snapshotName");
        GameRuntime runtime = GameRuntime.getInstance();
        game = runtime.selectGame(gameId);
        runtime.start();

        // The default starting scene is the runtime's first scene; a restored save replaces it
        // with the scene it was held at.
        String timelineId = runtime.getSceneRuntime().getFirstScene().getObjectID();
        boolean shouldDoMigration = false;
        // Fetched before the branch because both sides need it: restart uses its holding scene to
        // delete that timeline's items, and the normal path falls back to it when no name is
        // given.
        TimelineGameSnapshotModel autoArchive = GameSnapshotManager.getTimelineAutoArchiveGameSnapshot(gameId);
        if (getIntent().getBooleanExtra("arg_restart", false)) {
            if (autoArchive != null) {
                TimelineItemStore.deleteTimelineItems(autoArchive.getHoldingSceneID(), gameId);
            }
            GameSnapshotManager.deleteTimelineAutoArchiveGameSnapshot(gameId);
            // PendingIntent matching compares the target and the request code, so this rebuilt
            // intent for the wake-up receiver with code 0 stands for a wake-up alarm set the same
            // way, and is what cancelAlarm is given.
            AlarmHelper.cancelAlarm(PendingIntent.getBroadcast(this, 0,
                    new Intent(this, TimelineWakeupBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            // If a name is given but no save has it, snapshot is null and the game starts at the
            // first scene as if new.
            TimelineGameSnapshotModel snapshot = TextUtils.isEmpty(snapshotName) ? autoArchive
                    : GameSnapshotManager.getTimelineGameSnapshotBySnapshotName(gameId, snapshotName);
            if (snapshot != null) {
                // Roles are restored before the timeline id changes, so the adapter built below
                // sees the saved role state.
                restoreRoles(runtime.getRoleRuntime(), snapshot);
                timelineId = snapshot.getHoldingSceneID();
                // A named save keeps its own copy of the items; it becomes the game's live timeline.
                if (!gameId.equals(snapshot.getExternalLink())) {
                    TimelineItemStore.saveTimelineItems(TimelineItemStore.getTimelineItems(timelineId, snapshot.getExternalLink()), timelineId, gameId);
                    // Only a named save counts as a load in the stats; resuming the auto-save does
                    // not.
                    StatTracker.trackGameSnapshotLoad(this, gameId, game.getName(), game.getBuild());
                }
                // Stays false for a new or restarted game and for a named save that was not found.
                shouldDoMigration = true;
            }
        }

        ListView listView = (ListView) findViewById(R.id.lv_timeline);
        listView.setBackground(ResourceHelper.getDrawable(ThemeResources.getInstance().getBackgroundName(game.getTheme())));
        adapter = new TimelineAdapter(this, timelineId, shouldDoMigration);
        adapter.setListView(listView);
        listView.setAdapter(adapter);
        adapter.reload();

        // Registered only after adapter is set, since onEvent dereferences it and posts run on the
        // caller's thread at any time.
        EventBusHelper.register(this);
        StatTracker.trackGameAccess(this, gameId, game.getName(), game.getBuild());
    }

    /**
     * Copies each saved role onto the runtime role with the same object id; saved roles the
     * runtime lacks are skipped. The main role is looked up again by id, so it becomes the
     * runtime's own instance, not the save's copy. getRole can return null, as the check above
     * shows, so an unknown main role id passes null to setMainRole.
     */
    private void restoreRoles(RoleRuntime roleRuntime, TimelineGameSnapshotModel snapshot) {
        if (snapshot.getAllRoles() != null) {
            for (RoleModel role : snapshot.getAllRoles()) {
                RoleModel current = roleRuntime.getRole(role.getObjectID());
                if (current != null) {
                    current.update(role);
                }
            }
        }
        if (snapshot.getMainRole() != null) {
            roleRuntime.setMainRole(roleRuntime.getRole(snapshot.getMainRole().getObjectID()));
        }
    }

    @Override
    public void onEvent(TimelineEventType type, String sceneId) {
        // Only wake-up events are handled; their data is the scene id the adapter switches to
        // before reloading.
        if (type == TimelineEventType.TimelineGameDidWakeUp) {
            adapter.switchTimeline(sceneId);
            adapter.reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.resume();
    }

    @Override
    protected void onPause() {
        // The adapter is paused before the activity's own pause runs.
        adapter.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first so no event can reach the adapter once it is released and
        // destroyed.
        EventBusHelper.unregister(this);
        adapter.release();
        adapter.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, "存档");
        menu.add(Menu.NONE, MENU_EXIT, Menu.NONE, "退出");
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        StatTracker.trackGameMenuOpen(this);
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        StatTracker.trackGameMenuClose(this);
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_SAVE:
                StatTracker.trackGameSnapshotStore(this, gameId, game.getName(), game.getBuild());
                // Passing the adapter as host makes the dialog store rather than load; the WRITE
                // constant's name is the fragment tag.
                GameStoreDialog.create(adapter, gameId).show(getSupportFragmentManager(), SnapshotEntry.WRITE.name());
                return true;
            case MENU_EXIT:
                StatTracker.trackGameExit(this, gameId, game.getName(), game.getBuild());
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
