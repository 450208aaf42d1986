/*
 * Stand-in for appcompat-v7's AppCompatActivity (appcompat-v7 28.0.0 is served, but its
 * FragmentActivity needs android.arch.lifecycle, which no registry here serves). The app's
 * screens use nothing beyond a framework Activity, so this is one.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
