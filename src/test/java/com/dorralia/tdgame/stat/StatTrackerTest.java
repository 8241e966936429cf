package com.dorralia.tdgame.stat;

import com.dorralia.tdgame.activity.HanKingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Stat events reach the MTA service in release mode and none do in debug mode.
 */
@RunWith(RobolectricTestRunner.class)
public class StatTrackerTest {

    @Test
    public void coverEventsAreReportedInReleaseModeOnly() {
        StatTracker.configure(RuntimeEnvironment.getApplication(), "test", false);
        Robolectric.buildActivity(HanKingActivity.class).setup();
        String event = ShadowLog.getLogsForTag("MTA").get(ShadowLog.getLogsForTag("MTA").size() - 1).msg;
        assertTrue(event, event.startsWith("stat_cover_access ") && event.contains("game_id=night_station"));

        StatTracker.configure(RuntimeEnvironment.getApplication(), "test", true);
        ShadowLog.reset();
        Robolectric.buildActivity(HanKingActivity.class).setup();
        assertEquals(0, ShadowLog.getLogsForTag("MTA").size());
    }
}
