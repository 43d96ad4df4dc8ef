/*
 * Mixed holder: a Compose runtime adapter (collectState, over the real collectAsState), the
 * process-text activity lookup used by the text toolbar, and several of the app's section screens
 * and dialogs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

public final class ScreenComponents {
    private static final int COLLECT_KEY = 0x636f6c6c;

    public static final ProcessTextActivities textActivities = new ProcessTextActivities();

    private ScreenComponents() {
    }

    /**
     * The flow's current value as a state; a new emission updates it and recomposes the readers.
     * The subscription lives as long as this call site stays in the composition. The returned
     * holder keeps its identity across passes.
     */
    public static StateHolder collectState(StateFlow flow, UiComposer c) {
        Composer composer = c.composer;
        composer.startReplaceGroup(COLLECT_KEY);
        State state = SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
        Object slot = composer.rememberedValue();
        StateHolder holder;
        if (slot == Composer.Companion.getEmpty() || ((StateHolder) slot).state != state) {
            holder = new StateHolder(state);
            composer.updateRememberedValue(holder);
        } else {
            holder = (StateHolder) slot;
        }
        composer.endReplaceGroup();
        c.refresh();
        return holder;
    }

    public static void StartScreen(Callback0 onNext, UiComposer composer, int changed) {
        throw new UnsupportedOperationException("gap");
    }

    public static void OnboardingScreen(int page, Callback0 onSkip, Callback0 onNext, UiComposer composer, int changed) {
        throw new UnsupportedOperationException("gap");
    }

    public static void ServerListScreen(List rows, String selectedKey, Callback0 onBack, Callback1 onSelect, Callback0 onAuto,
            Object unused, boolean pingsPending, int messageRes, boolean loading, DisplaySettings testState, Callback0 onRefresh,
            boolean filterActive, UiComposer composer, int changed) {
        throw new UnsupportedOperationException("gap");
    }

    public static void MessageDialog(String title, String body, boolean flag, Callback0 onDismiss, UiComposer composer, int changed,
            int defaults) {
        throw new UnsupportedOperationException("gap");
    }
}
