/*
 * Stand-in for android.support.v4.app.DialogFragment (support-v4, served only outside Maven
 * Central). It is the framework DialogFragment, shown on the framework FragmentManager.
 */
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment {
}
