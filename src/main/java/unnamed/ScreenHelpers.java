/*
 * Mixed holder: Compose runtime adapters (keyed launched effects and a disposable effect over the
 * real runtime, a coroutine scope tied to the composition) and the app's dashboard screen.
 */
package unnamed;

import androidx.compose.runtime.EffectsKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

public final class ScreenHelpers {
    private ScreenHelpers() {
    }

    /**
     * The real LaunchedEffect: body (a suspend lambda invoked with (CoroutineScope, Continuation))
     * starts when the call enters the composition and again, after the old run is cancelled,
     * whenever a key changes (by equals). A new body alone does not restart it.
     */
    public static void launchEffectWithKey(UiComposer c, Callback2 body, Object key) {
        EffectsKt.LaunchedEffect(key, body, c.composer, 0);
        c.refresh();
    }

    public static void launchEffectWithTwoKeys(Object key1, Object key2, Callback2 body, UiComposer c) {
        EffectsKt.LaunchedEffect(key1, key2, body, c.composer, 0);
        c.refresh();
    }

    public static void launchEffectWithThreeKeys(Object key1, Object key2, Object key3, Callback2 body, UiComposer c) {
        EffectsKt.LaunchedEffect(key1, key2, key3, body, c.composer, 0);
        c.refresh();
    }

    /**
     * The real DisposableEffect: body.invoke(null) runs when the call enters the composition and
     * when the key changes; it returns a callback run on dispose, or null.
     */
    public static void disposableEffect(Object key, Callback1 body, UiComposer c) {
        EffectsKt.DisposableEffect(key, scope -> {
            Object onDispose = body.invoke(null);
            return scope.onDispose(() -> {
                if (onDispose instanceof Function0) {
                    ((Function0) onDispose).invoke();
                }
                return Unit.INSTANCE;
            });
        }, c.composer, 0);
        c.refresh();
    }

    /**
     * A CoroutineScope on the composition's effect context, like rememberCoroutineScope but
     * without touching slots: the caller remembers it, and the runtime cancels it when that slot
     * is forgotten.
     */
    public static Object createCoroutineScope(UiComposer c) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, c.composer);
    }

    public static void DashboardScreen(String serverName, ConnectionState connectionState, Callback0 onConnect, Callback0 onAccount,
            Callback0 onServers, boolean secondaryEnabled, String traffic, String accountLabel, SessionInfo session, boolean noPlan,
            UpdateInfo optionalUpdate, Callback1 openLink, Callback1 vmAction, boolean vpnReady, UpdateInfo requiredUpdate,
            int versionCode, Callback0 onSettings, ConnectionPhase phase, UiComposer composer, int changed) {
        throw new UnsupportedOperationException("gap");
    }
}
