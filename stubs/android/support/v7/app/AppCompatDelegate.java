/*
 * Stand-in for appcompat-v7's AppCompatDelegate, which can't load here (see AppCompatActivity).
 * Only the switch the app calls: on API 21 and later the framework inflates vector drawables from
 * resources by itself, so the switch does nothing.
 */
package android.support.v7.app;

public abstract class AppCompatDelegate {
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
