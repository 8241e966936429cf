/*
 * Checks the cover of GAME against saves written straight through GameSnapshotManager: which
 * buttons show, which intents they start, the store dialog's confirm and cancel paths, and stat
 * logging. Helpers click a view, run the main looper so dialogs and posted work settle, then read
 * the next started intent or a dialog fragment found by tag. Later steps build a new cover to see
 * saves made since.
 */
package com.dorralia.tdgame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorralia.hanlingdi.R;
import com.dorralia.tdgame.stat.StatTracker;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.storage.manager.GameSnapshotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cover's buttons, its store dialog and its stat events, for its game (index 3).
 */
@RunWith(RobolectricTestRunner.class)
public class HanKingActivityTest {

    private static final String GAME = "night_station";

    /**
     * Selects GAME in the runtime and saves its timeline under the given name, with the first role
     * as main role and scene id "s1"; throws if the game has no roles.
     */
    private static void save(String name) {
        GameRuntime runtime = GameRuntime.getInstance();
        runtime.selectGame(GAME);
        List<RoleModel> roles = runtime.getRoleRuntime().getRoles();
        GameSnapshotManager.saveTimeline(name, runtime.getCurrentGame(), roles, roles.get(0), "s1", GAME);
    }

    private static HanKingActivity cover() {
        return Robolectric.buildActivity(HanKingActivity.class).setup().get();
    }

    private static boolean shown(HanKingActivity cover, int id) {
        return cover.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent click(HanKingActivity cover, int id) {
        cover.findViewById(id).performClick();
        // Lets the click's posted work finish before reading the started intent.
        ShadowLooper.idleMainLooper();
        return shadowOf(cover).getNextStartedActivity();
    }

    /**
     * Finds the snapshot list inside the dialog fragment with the given tag; fails with a
     * NullPointerException if no fragment has that tag.
     */
    private static ListView saves(Activity activity, String tag) {
        DialogFragment store = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        return (ListView) store.getDialog().findViewById(R.id.lv_snapshots);
    }

    private static ListView openStore(HanKingActivity cover) {
        click(cover, R.id.img_han_btn_store);
        // The cover opens its store dialog under this tag.
        return saves(cover, "READ_WITHOUT_FRAGMENT");
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void buttonsFollowTheSaves() {
        HanKingActivity cover = cover();
        // With no save, start and share show while continue, again and store stay hidden.
        assertTrue(shown(cover, R.id.img_han_btn_start) && shown(cover, R.id.img_han_btn_share));
        assertFalse(shown(cover, R.id.img_han_btn_continue) || shown(cover, R.id.img_han_btn_again) || shown(cover, R.id.img_han_btn_store));
        assertEquals(GAME, click(cover, R.id.img_han_btn_start).getStringExtra("arg_game_id"));

        // A save named GAME plus "_auto_archive" is what the cover treats as the auto-save.
        save(GAME + "_auto_archive");
        cover = cover();
        // An auto-save hides start and store.
        assertFalse(shown(cover, R.id.img_han_btn_start) || shown(cover, R.id.img_han_btn_store));
        Intent resume = click(cover, R.id.img_han_btn_continue);
        assertEquals(GAME + "_auto_archive", resume.getStringExtra("arg_snapshotName"));
        // Default true here, so a pass needs "arg_restart" present and false; the restart check
        // below uses default false the other way round.
        assertFalse(resume.getBooleanExtra("arg_restart", true));
        assertTrue(click(cover, R.id.img_han_btn_again).getBooleanExtra("arg_restart", false));

        save("platform");
        // A save under another name makes the store button appear.
        assertTrue(shown(cover(), R.id.img_han_btn_store));
    }

    @Test
    public void storeDialogConfirmLoadsTheSaveAndCancelClosesBoth() {
        save("platform");
        HanKingActivity cover = cover();
        ListView list = openStore(cover);
        // The row's text begins with the save's name.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("platform"));
        // Clicks row 0 with no view, which opens a confirm dialog.
        list.performItemClick(null, 0, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        // Confirming starts GameActivity with the game id and save name as extras.
        Intent load = shadowOf(cover).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), load.getComponent().getClassName());
        assertEquals(GAME, load.getStringExtra("arg_game_id"));
        assertEquals("platform", load.getStringExtra("arg_snapshotName"));
        // The store fragment is gone after the load.
        assertNull(cover.getFragmentManager().findFragmentByTag("READ_WITHOUT_FRAGMENT"));

        openStore(cover).performItemClick(null, 0, 0);
        press(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling shows the toast "已取消", closes the alert and the store, and starts nothing.
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(cover.getFragmentManager().findFragmentByTag("READ_WITHOUT_FRAGMENT"));
        assertNull(shadowOf(cover).getNextStartedActivity());
    }

    @Test
    public void statEventsAreReportedInReleaseModeOnly() {
        // With the third argument false, building the cover logs under tag "MTA".
        StatTracker.configure(RuntimeEnvironment.getApplication(), "test", false);
        cover();
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("MTA");
        // The newest log line must be the cover-access event naming GAME.
        String access = events.get(events.size() - 1).msg;
        assertTrue(access, access.startsWith("stat_cover_access ") && access.contains("game_id=" + GAME));

        StatTracker.configure(RuntimeEnvironment.getApplication(), "test", true);
        // Clears earlier lines so the emptiness check sees only the start click.
        ShadowLog.reset();
        click(cover(), R.id.img_han_btn_start);
        // With the argument true, nothing reaches "MTA".
        assertTrue(ShadowLog.getLogsForTag("MTA").isEmpty());
    }

    @Test
    public void aSaveNamedInTheGameShowsInTheCoversStoreDialog() {
        // GameActivity opened directly with the game id, without a cover.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("arg_game_id", GAME);
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The options menu is built on a RoboMenu by calling onCreateOptionsMenu, and the "存档"
        // item is selected by its title.
        RoboMenu menu = new RoboMenu(game);
        game.onCreateOptionsMenu(menu);
        game.onOptionsItemSelected(menu.findMenuItem("存档"));
        ShadowLooper.idleMainLooper();
        // The write dialog's slot list, found under tag "WRITE".
        ListView slots = saves(game, "WRITE");
        // Clicking the last slot asks for a save name.
        slots.performItemClick(null, slots.getCount() - 1, 0);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("last train");
        // Confirming saves under the typed name "last train".
        press(AlertDialog.BUTTON_POSITIVE);

        // A new cover's store lists that save first.
        assertTrue(openStore(cover()).getAdapter().getItem(0).toString().startsWith("last train"));
    }
}
