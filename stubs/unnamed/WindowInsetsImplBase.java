/*
 * Stand-in for a level of androidx.core's WindowInsetsCompat implementation chain.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImplBase {
    public WindowInsetsImplBase(InsetsHolder host, WindowInsets platformInsets) {
    }
}
