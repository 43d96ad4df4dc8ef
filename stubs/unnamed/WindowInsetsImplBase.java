/*
 * Stand-in for a level of androidx.core's WindowInsetsCompat implementation chain: it keeps the
 * compat wrapper it belongs to and the platform insets it answers from.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImplBase {
    public final InsetsHolder host;
    public final WindowInsets platformInsets;

    public WindowInsetsImplBase(InsetsHolder host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }
}
