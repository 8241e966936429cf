/*
 * Opens the cover's share dialog afresh for each entry, taps it, then checks the newest ShareSDK
 * log line and that the "share" fragment is gone; the link entry is checked through the clipboard
 * and a toast instead.
 */
package com.dorralia.tdgame.dialog;

import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;

import com.dorralia.hanlingdi.R;
import com.dorralia.tdgame.activity.HanKingActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cover's share dialog: each entry shares through its platform, copy-link copies the url.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /**
     * The address the cover is expected to share; every log line and the clipboard are compared
     * with it.
     */
    private static final String URL = "https://example.com/story";

    @Test
    public void eachShareReachesItsPlatformAndCopyPutsTheUrlOnTheClipboard() {
        HanKingActivity cover = Robolectric.buildActivity(HanKingActivity.class).setup().get();
        int[] entries = {R.id.layout_share_wechat, R.id.layout_share_friends, R.id.layout_share_qq, R.id.layout_share_qq_zone};
        // Matched by index with entries: entries[0] must log "share to Wechat:".
        String[] platforms = {"Wechat", "WechatMoments", "QQ", "QZone"};
        for (int i = 0; i < entries.length; i++) {
            tapShareEntry(cover, entries[i]);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareSDK");
            // The newest ShareSDK line, so each pass of the loop checks its own share.
            String log = logs.get(logs.size() - 1).msg;
            assertTrue(log, log.startsWith("share to " + platforms[i] + ":") && log.contains(URL));
            // The platform's onComplete closes the dialog.
            assertNull(cover.getFragmentManager().findFragmentByTag("share"));
        }

        tapShareEntry(cover, R.id.layout_share_link);
        ClipboardManager clipboard = (ClipboardManager) cover.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold exactly URL.
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast "复制成功" confirms the copy.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertNull(cover.getFragmentManager().findFragmentByTag("share"));
    }

    private static void tapShareEntry(HanKingActivity cover, int entry) {
        cover.findViewById(R.id.img_han_btn_share).performClick();
        // Runs the main looper so the dialog fragment is added before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        DialogFragment share = (DialogFragment) cover.getFragmentManager().findFragmentByTag("share");
        share.getDialog().findViewById(entry).performClick();
        // Lets the entry's work and the dialog's closing run before the caller checks.
        ShadowLooper.idleMainLooper();
    }
}
