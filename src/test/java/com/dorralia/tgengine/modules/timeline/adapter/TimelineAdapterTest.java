/*
 * Plays the night_station timeline through TimelineAdapter inside a ListView in a Robolectric
 * activity, moving time on by idling the main looper instead of waiting. startGame selects and
 * starts the game, then open builds an adapter for timeline "1", and reload begins play. The first
 * test walks every step kind: it taps an answer, submits input, checks the scheduled wake-up alarm
 * and the auto-archive scene, then switches to scene 11 and plays to the ending. The second test
 * checks that a fresh adapter opened with shouldDoMigration true brings back the rows the earlier
 * one showed.
 */
package com.dorralia.tgengine.modules.timeline.adapter;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineInputItemView;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineQaItemView;
import com.dorralia.tgengine.modules.timeline.view.item.kinds.ItemKind;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.storage.manager.GameSnapshotManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The night_station script played through TimelineAdapter in a ListView.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineAdapterTest {

    private Activity activity;
    private ListView listView;
    private TimelineAdapter adapter;
    /**
     * Taken once after start; the first test reads its property changes after the answer tap and
     * the input submit.
     */
    private RoleModel mainRole;

    @Before
    public void startGame() {
        GameRuntime.getInstance().selectGame("night_station");
        GameRuntime.getInstance().start();
        mainRole = GameRuntime.getInstance().getRoleRuntime().getMainRole();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new ListView(activity);
        activity.setContentView(listView);
    }

    private void open(boolean shouldDoMigration) {
        // setListView runs before setAdapter, so the adapter already holds the list when the
        // ListView first asks it for rows.
        adapter = new TimelineAdapter(activity, "1", shouldDoMigration);
        adapter.setListView(listView);
        listView.setAdapter(adapter);
    }

    private void idle(int seconds) {
        // Adds 100 ms past the whole seconds: idle(1) moves the looper 1100 ms on, so a step
        // delayed exactly one second has fired, and idle(0) runs only tasks due within 100 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 100));
    }

    private ItemKind kind(int position) {
        return ItemKind.fromCode(adapter.getItemViewType(position));
    }

    private String content(int position) {
        return adapter.getTimelineItem(position).getContent();
    }

    /** Plays on until the last item is of the given kind. */
    private void playUntil(ItemKind last) {
        // At most 30 one-second idles, about 33 s of looper time, with the last row's kind checked
        // before each one; the assert below fails the test if that kind never appears.
        for (int i = 0; i < 30 && kind(adapter.getCount() - 1) != last; i++) {
            idle(1);
        }
        assertEquals(last, kind(adapter.getCount() - 1));
    }

    /** The lowest row shown of the given class. */
    private <T extends View> T lastRow(Class<T> rowClass) {
        // Walks the children from the bottom up, so the newest laid-out row of that class is
        // returned. Only rows the ListView currently shows are children.
        for (int i = listView.getChildCount() - 1; i >= 0; i--) {
            if (rowClass.isInstance(listView.getChildAt(i))) {
                return rowClass.cast(listView.getChildAt(i));
            }
        }
        throw new AssertionError("no " + rowClass.getSimpleName());
    }

    private EditText submit(String text) {
        // Focuses and fills the newest input row, then fires IME_ACTION_DONE as the keyboard
        // would. After idle(0) it looks the row up again and returns the one shown then.
        EditText input = lastRow(TimelineInputItemView.class).getEdtInput();
        input.requestFocus();
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(0);
        return lastRow(TimelineInputItemView.class).getEdtInput();
    }

    @Test
    public void playsEveryStepKindInOrder() {
        open(false);
        adapter.reload();
        idle(0);
        // The loading row stands for the first scene's second text; after idle(1), position 2
        // holds that text, ending in the default name.
        assertEquals(Arrays.asList(ItemKind.TitleItem, ItemKind.TextItem, ItemKind.LoadingItem),
                Arrays.asList(kind(0), kind(1), kind(2)));
        assertEquals("站台", content(0));
        idle(1);
        assertTrue(content(2), content(2).endsWith("无名旅人。"));

        // Choosing an option runs its events, then its scene follows and the condition picks 6.
        playUntil(ItemKind.QAItem);
        // The question itself is the text row just before the QA row.
        assertEquals("要过去看看吗？", content(adapter.getCount() - 2));
        lastRow(TimelineQaItemView.class).findViewById(R.id.v_firstAnswer).performClick();
        // The numbers are the script's start values plus one: 旅人's 勇气 goes from 0 to 1 and 站长's 好感
        // from 1 to 2.
        assertEquals(1, mainRole.getIntegerValueForProperty("勇气"));
        assertEquals(2, GameRuntime.getInstance().getRoleRuntime().getRole("站长").getIntegerValueForProperty("好感"));
        playUntil(ItemKind.InputItem);
        assertTrue(content(adapter.getCount() - 4).startsWith("你敲响了门，老周"));
        assertTrue(content(adapter.getCount() - 3).endsWith("胆子不小嘛。”"));

        // Unsafe input is refused and dropped; valid input is assigned and shown.
        assertEquals("", submit("阿 澄").getText().toString());
        assertEquals("无名旅人", mainRole.getStringValueForPropertyByNameOrID("名字"));
        EditText input = submit("阿澄");
        assertEquals("阿澄", mainRole.getStringValueForPropertyByNameOrID("名字"));
        assertEquals("阿澄", input.getText().toString());
        // Accepted input stays shown in a disabled field.
        assertFalse(input.isEnabled());

        playUntil(ItemKind.AnimatingItem);
        assertTrue(content(adapter.getCount() - 2).startsWith("“阿澄，好名字。"));
        playUntil(ItemKind.SleepingItem);
        // The sleep step schedules an alarm whose PendingIntent carries arg_scene_id 11, and the
        // auto-archive already holds 11; both name the scene that follows the sleep.
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        PendingIntent wakeUp = shadowOf(alarms).getNextScheduledAlarm().operation;
        assertEquals("11", shadowOf(wakeUp).getSavedIntent().getStringExtra("arg_scene_id"));
        assertEquals("11", GameSnapshotManager.getTimelineAutoArchiveGameSnapshot("night_station").getHoldingSceneID());

        List<ItemKind> steps = new ArrayList<>();
        // Collapses runs of equal kinds, so consecutive text rows count as one TextItem step and
        // the list gives the order of distinct steps.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (steps.isEmpty() || steps.get(steps.size() - 1) != kind(i)) {
                steps.add(kind(i));
            }
        }
        assertEquals(Arrays.asList(ItemKind.TitleItem, ItemKind.TextItem, ItemKind.QAItem, ItemKind.TextItem,
                ItemKind.InputItem, ItemKind.TextItem, ItemKind.AnimatingItem, ItemKind.TextItem,
                ItemKind.SleepingItem), steps);

        // The wake-up opens the scene after the sleep as a new timeline, which plays to the end.
        adapter.switchTimeline("11");
        adapter.reload();
        playUntil(ItemKind.EndingItem);
        assertEquals("阿澄向老周挥了挥手，踏上了回家的路。", content(adapter.getCount() - 2));
    }

    @Test
    public void storedItemsComeBackWithoutLoadingRows() {
        open(false);
        adapter.reload();
        idle(0);
        // Title, text and a loading row; the second adapter gets back only the two finished rows,
        // and reload continues at position 2 with the next text.
        assertEquals(3, adapter.getCount());
        adapter.pause();
        adapter.release();

        open(true);
        assertEquals(2, adapter.getCount());
        assertEquals(Arrays.asList(ItemKind.TitleItem, ItemKind.TextItem), Arrays.asList(kind(0), kind(1)));
        assertTrue(content(1).startsWith("末班车的尾灯"));
        adapter.reload();
        idle(1);
        assertEquals(ItemKind.TextItem, kind(2));
        assertTrue(content(2).endsWith("无名旅人。"));
    }
}
