package com.dorralia.tdgame.activity;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorralia.hanlingdi.R;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.storage.manager.GameSnapshotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cover's buttons and its store dialog, for the cover's game (index 3, night_station).
 */
@RunWith(RobolectricTestRunner.class)
public class HanKingActivityTest {

    private static final String GAME = "night_station";

    private static void save(String name, String link) {
        GameRuntime runtime = GameRuntime.getInstance();
        runtime.selectGame(GAME);
        List<RoleModel> roles = runtime.getRoleRuntime().getRoles();
        GameSnapshotManager.saveTimeline(name, runtime.getCurrentGame(), roles, roles.get(0), "s1", link);
    }

    private static HanKingActivity cover() {
        return Robolectric.buildActivity(HanKingActivity.class).setup().get();
    }

    private static boolean shown(HanKingActivity cover, int id) {
        return cover.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent click(HanKingActivity cover, int id) {
        cover.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(cover).getNextStartedActivity();
    }

    private static ListView openStore(HanKingActivity cover) {
        click(cover, R.id.img_han_btn_store);
        DialogFragment store = (DialogFragment) cover.getFragmentManager().findFragmentByTag("READ_WITHOUT_FRAGMENT");
        return (ListView) store.getDialog().findViewById(R.id.lv_snapshots);
    }

    @Test
    public void buttonsFollowTheSaves() {
        HanKingActivity cover = cover();
        assertTrue(shown(cover, R.id.img_han_btn_start) && shown(cover, R.id.img_han_btn_share));
        assertFalse(shown(cover, R.id.img_han_btn_continue) || shown(cover, R.id.img_han_btn_again) || shown(cover, R.id.img_han_btn_store));
        assertEquals(GAME, click(cover, R.id.img_han_btn_start).getStringExtra("arg_game_id"));

        save(GAME + "_auto_archive", GAME);
        cover = cover();
        assertFalse(shown(cover, R.id.img_han_btn_start) || shown(cover, R.id.img_han_btn_store));
        Intent resume = click(cover, R.id.img_han_btn_continue);
        assertEquals(GAME + "_auto_archive", resume.getStringExtra("arg_snapshotName"));
        assertFalse(resume.getBooleanExtra("arg_restart", true));
        assertTrue(click(cover, R.id.img_han_btn_again).getBooleanExtra("arg_restart", false));

        save("platform", "link-1");
        assertTrue(shown(cover(), R.id.img_han_btn_store));
    }

    @Test
    public void storeDialogConfirmLoadsTheSaveAndCancelClosesBoth() {
        save("platform", "link-1");
        HanKingActivity cover = cover();
        ListView list = openStore(cover);
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("platform"));
        list.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent load = shadowOf(cover).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), load.getComponent().getClassName());
        assertEquals(GAME, load.getStringExtra("arg_game_id"));
        assertEquals("platform", load.getStringExtra("arg_snapshotName"));
        assertNull(cover.getFragmentManager().findFragmentByTag("READ_WITHOUT_FRAGMENT"));

        openStore(cover).performItemClick(null, 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isShowing());
        assertNull(cover.getFragmentManager().findFragmentByTag("READ_WITHOUT_FRAGMENT"));
        assertNull(shadowOf(cover).getNextStartedActivity());
    }

    @Test
    public void aSaveNamedInTheGameShowsInTheCoversStoreDialog() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("arg_game_id", GAME);
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RoboMenu menu = new RoboMenu(game);
        game.onCreateOptionsMenu(menu);
        game.onOptionsItemSelected(menu.findMenuItem("存档"));
        ShadowLooper.idleMainLooper();
        DialogFragment store = (DialogFragment) game.getFragmentManager().findFragmentByTag("WRITE");
        ListView slots = (ListView) store.getDialog().findViewById(R.id.lv_snapshots);
        slots.performItemClick(null, slots.getCount() - 1, 0);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("last train");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(openStore(cover()).getAdapter().getItem(0).toString().startsWith("last train"));
    }
}
