/*
 * Drives the timeline game screen under Robolectric: intents come from clicks on a fresh cover,
 * GameActivity is built from them, and fake time on the main looper lets timed rows, alarms and
 * broadcasts happen inside the test. GameRuntime is a process-wide singleton, so role values and
 * saves set in one phase are read in the next.
 */
package com.dorralia.tdgame.activity;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorralia.hanlingdi.R;
import com.dorralia.tgengine.modules.timeline.adapter.TimelineAdapter;
import com.dorralia.tgengine.modules.timeline.model.helper.TimelineItemHelper;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineItem;
import com.dorralia.tgengine.modules.timeline.receiver.TimelineWakeupBroadcastReceiver;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.storage.manager.GameSnapshotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game screen from the cover: start, continue from the auto-save, start again, wake-ups.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Game id sent as the "arg_game_id" extra and used to look up its auto-save.
     */
    private static final String GAME = "night_station";

    /**
     * Builds a new cover each call so its buttons reflect the current saves; the started intent is
     * only recorded, not launched.
     */
    private static Intent clickOnCover(int buttonId) {
        HanKingActivity cover = Robolectric.buildActivity(HanKingActivity.class).setup().get();
        cover.findViewById(buttonId).performClick();
        return shadowOf(cover).getNextStartedActivity();
    }

    private static ActivityController<GameActivity> play(Intent intent) {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).setup();
        // Four seconds of fake time let the first timed rows appear before the caller asserts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        return game;
    }

    private static TimelineAdapter adapter(GameActivity activity) {
        return (TimelineAdapter) ((ListView) activity.findViewById(R.id.lv_timeline)).getAdapter();
    }

    /**
     * Row texts in adapter order, leaving out loading placeholder rows.
     */
    private static List<String> rows(GameActivity activity) {
        ListAdapter adapter = adapter(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            TimelineItem item = (TimelineItem) adapter.getItem(i);
            if (!TimelineItemHelper.isLoadingItem(item)) {
                rows.add(item.getContent());
            }
        }
        return rows;
    }

    /**
     * Integer "勇气" property of the runtime's main role, the value the auto-save must carry over.
     */
    private static int courage() {
        return GameRuntime.getInstance().getRoleRuntime().getMainRole().getIntegerValueForProperty("勇气");
    }

    @Test
    public void startContinueAndStartAgain() {
        Intent start = clickOnCover(R.id.img_han_btn_start);
        assertEquals(GameActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<GameActivity> game = play(start);
        List<String> shown = rows(game.get());
        assertTrue(shown.size() >= 2);
        // Set after the first rows appeared, so reading 3 after continue requires that closing the
        // screen saved it.
        GameRuntime.getInstance().getRoleRuntime().getMainRole().setIntegerValueForProperty("勇气", 3);
        // Walks the activity through pause, stop and destroy, as leaving the screen would.
        game.pause().stop().destroy();

        Intent resume = clickOnCover(R.id.img_han_btn_continue);
        game = play(resume);
        // The resumed timeline must begin with the same rows: if two rows showed before, rows 0
        // and 1 must now match them.
        assertEquals(shown, rows(game.get()).subList(0, shown.size()));
        assertEquals(3, courage());
        // Plays on to the sleep of scene 10, which sets the wake-up alarm for scene 11.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Answers the pending question with its first option.
        game.get().findViewById(R.id.v_firstAnswer).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        EditText name = (EditText) game.get().findViewById(R.id.et_input);
        name.requestFocus();
        name.setText("阿澄");
        // IME_ACTION_DONE submits the typed name as the keyboard's done key would.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        AlarmManager alarms = game.get().getSystemService(AlarmManager.class);
        // The sleep must have scheduled a wake-up, seen here as a pending alarm.
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        game.pause().stop().destroy();

        Intent again = clickOnCover(R.id.img_han_btn_again);
        // Built without the four-second idle, so only rows shown during setup are counted.
        game = Robolectric.buildActivity(GameActivity.class, again).setup();
        // Starting again must have deleted the auto-save of GAME.
        assertNull(GameSnapshotManager.getTimelineAutoArchiveGameSnapshot(GAME));
        // A fresh run shows exactly the first two rows of the first run.
        assertEquals(shown.subList(0, 2), rows(game.get()));
        // Back at 0 rather than the 3 set earlier, so role values were reset.
        assertEquals(0, courage());
        // The wake-up alarm from the earlier run is no longer pending.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void wakeUpSwitchesTheTimelineInFrontElseNotifies() {
        Application app = RuntimeEnvironment.getApplication();
        // Opened straight from an intent carrying the game id, without the cover.
        ActivityController<GameActivity> game = play(new Intent(app, GameActivity.class).putExtra("arg_game_id", GAME));
        // Imitates the alarm's broadcast: game, target scene "11", title and content.
        Intent alarm = new Intent(app, TimelineWakeupBroadcastReceiver.class).putExtra("arg_game_id", GAME)
                .putExtra("arg_scene_id", "11").putExtra("arg_title", "t").putExtra("arg_content", "c");
        app.sendBroadcast(alarm);
        shadowOf(getMainLooper()).idle();
        // With the game in front, the broadcast switches the list to timeline "11" instead of
        // posting a notification.
        assertEquals("11", adapter(game.get()).getTimelineId());
        assertTrue(rows(game.get()).size() >= 2);

        // Pausing the game and building a cover leaves the game out of the foreground.
        game.pause();
        Robolectric.buildActivity(HanKingActivity.class).setup();
        app.sendBroadcast(alarm);
        shadowOf(getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification; its content intent must reopen GameActivity for GAME.
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(GAME, opened.getStringExtra("arg_game_id"));

        // A second game's notification keeps the first one opening its own game.
        app.sendBroadcast(new Intent(alarm).putExtra("arg_game_id", "river_town"));
        shadowOf(getMainLooper()).idle();
        // Two notifications after the second game's broadcast, not one replaced.
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        // Reads the first notification's intent again after the second post.
        assertEquals(GAME, shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("arg_game_id"));
    }
}
