/*
 * Restart lambda of the main screen: recomposes it with the same arguments, forced.
 */
package unnamed;

/**
 * Holds the main screen's arguments so that invoke can call AppHelpersKt.MainScreen again with
 * them and the composer it receives; the second argument is ignored.
 */
public final class ScopeAction implements Callback2 {
    public final NetworkMonitorViewModel viewModel;
    public final Callback1 onAction;
    public final Callback0 onFinished;
    public final int launchKey;
    public final Callback0 onLaunch;
    public final int changed;

    public ScopeAction(NetworkMonitorViewModel viewModel, Callback1 onAction, Callback0 onFinished, int launchKey, Callback0 onLaunch,
            int changed) {
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.onFinished = onFinished;
        this.launchKey = launchKey;
        this.onLaunch = onLaunch;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Bit 0 of changed marks the call as forced, and ORing it in keeps the other change bits
        // the first call passed.
        AppHelpersKt.MainScreen(viewModel, onAction, onFinished, launchKey, onLaunch, (UiComposer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
