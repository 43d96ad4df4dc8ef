/*
 * Activity side effects by kind; 2 matches the system bars to the theme.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.rapidrabbit.app.MainActivity;

import kotlin.Unit;

public final class ActivityEffect implements Callback0 {
    public final MainActivity activity;
    public final boolean darkTheme;
    public final byte kind;

    public ActivityEffect(MainActivity activity, boolean darkTheme, byte kind) {
        this.activity = activity;
        this.darkTheme = darkTheme;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2: {
                int barColor = (int) (darkTheme ? AppTheme.DARK : AppTheme.LIGHT).background;
                Window window = activity.getWindow();
                window.setStatusBarColor(barColor);
                window.setNavigationBarColor(barColor);
                View decor = window.getDecorView();
                int lightBars = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                int flags = decor.getSystemUiVisibility();
                decor.setSystemUiVisibility(darkTheme ? flags & ~lightBars : flags | lightBars);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
