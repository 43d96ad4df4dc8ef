/*
 * The themed root of the activity's content: the app theme (dark or light) around the main
 * screen body, MainContentLambda kind 1.
 */
package unnamed;

import com.rapidrabbit.app.MainActivity;

import kotlin.Unit;

public final class o6 implements Callback2 {
    public final boolean darkTheme;
    public final MainActivity activity;

    public o6(boolean darkTheme, MainActivity activity) {
        this.darkTheme = darkTheme;
        this.activity = activity;
    }

    /** `first` is the UiComposer and `second` its change flags. */
    @Override
    public Object invoke(Object first, Object second) {
        UiComposer composer = (UiComposer) first;
        int changed = (Integer) second;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            AppTheme.provide(darkTheme, new MainContentLambda(activity, (byte) 1), composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
