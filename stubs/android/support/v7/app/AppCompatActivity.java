/*
 * Stand-in for android.support.v7.app.AppCompatActivity (appcompat-v7, served only outside Maven
 * Central). It is the framework Activity; the support fragment manager is the framework's one.
 */
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {

    /**
     * The framework manager, unlike AppCompat's support one.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
