/*
 * Stand-in for android.support.v7.app.AppCompatDialogFragment (appcompat-v7, served only outside
 * Maven Central), on the framework DialogFragment through the v4 stand-in.
 */
package android.support.v7.app;

import android.support.v4.app.DialogFragment;

public class AppCompatDialogFragment extends DialogFragment {
}
