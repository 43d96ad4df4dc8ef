/*
 * Passes the holder and the platform insets unchanged to the base implementation.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsCompatImpl extends WindowInsetsImplBase {
    public WindowInsetsCompatImpl(InsetsHolder holder, WindowInsets windowInsets) {
        super(holder, windowInsets);
    }
}
