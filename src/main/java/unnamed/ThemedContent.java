/*
 * The themed root of the activity's content, around MainContentLambda kind 1.
 */
package unnamed;

import android.view.View;

import com.rapidrabbit.app.MainActivity;

import kotlin.Unit;

public final class ThemedContent implements Callback2 {
    public final boolean darkTheme;
    public final MainActivity activity;

    public ThemedContent(boolean darkTheme, MainActivity activity) {
        this.darkTheme = darkTheme;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object first, Object second) {
        UiComposer composer = (UiComposer) first;
        int changed = (Integer) second;
        // Unless the low two bits of changed equal 2, the body runs. Otherwise the composer may
        // skip to the group end, keeping the previous content.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // Read during composition; the side effect applies it to the decor view after each
            // successful composition, so the window follows right-to-left locales.
            int direction = composer.consume(ContextLocals.localLayoutDirection) == LayoutDirection.Rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
            SideEffects.sideEffect(() -> {
                activity.getWindow().getDecorView().setLayoutDirection(direction);
                return Unit.INSTANCE;
            }, composer);
            // The caller decides darkTheme; the activity's main content is composed inside this
            // theme.
            AppTheme.provide(darkTheme, new MainContentLambda(activity, (byte) 1), composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
