package scratchh4;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorralia.hanlingdi.R;
import com.dorralia.tdgame.activity.*;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.storage.manager.GameSnapshotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotsH4 {
    static void shot(View root, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/h4_" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    @Test
    public void shots() throws Exception {
        GameRuntime rt = GameRuntime.getInstance(); rt.selectGame("night_station");
        GameSnapshotManager.saveTimeline("night_station_auto_archive", rt.getCurrentGame(), rt.getRoleRuntime().getRoles(), rt.getRoleRuntime().getRoles().get(0), "s1", "night_station");
        GameSnapshotManager.saveTimeline("platform", rt.getCurrentGame(), rt.getRoleRuntime().getRoles(), rt.getRoleRuntime().getRoles().get(0), "s1", "x");
        System.out.println("M1");HanKingActivity c = Robolectric.buildActivity(HanKingActivity.class).setup().visible().get();
        System.out.println("M2");shot(c.getWindow().getDecorView(), "cover");System.out.println("M3");
        c.findViewById(R.id.img_han_btn_share).performClick(); ShadowLooper.idleMainLooper();
        shot(((DialogFragment) c.getFragmentManager().findFragmentByTag("share")).getDialog().getWindow().getDecorView(), "share");
        HanKingActivity c2 = Robolectric.buildActivity(HanKingActivity.class).setup().visible().get();
        c2.findViewById(R.id.img_han_btn_store).performClick(); ShadowLooper.idleMainLooper();
        shot(((DialogFragment) c2.getFragmentManager().findFragmentByTag("READ_WITHOUT_FRAGMENT")).getDialog().getWindow().getDecorView(), "store");
        System.out.println("M4");HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        shot(h.getWindow().getDecorView(), "home");
        System.out.println("M5");GameDetailActivity d = Robolectric.buildActivity(GameDetailActivity.class, new Intent().putExtra("game_id", "night_station")).setup().visible().get();
        shot(d.getWindow().getDecorView(), "detail");
    }
}
