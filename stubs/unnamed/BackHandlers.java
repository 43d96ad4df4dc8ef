/*
 * Stand-in (Compose back handling): the latest enabled handler composed takes the press.
 */
package unnamed;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.ArrayList;
import java.util.WeakHashMap;

import kotlin.Unit;

public final class BackHandlers {
    private static final int GROUP_KEY = 0x4261636b;
    private static final WeakHashMap<Activity, Dispatcher> dispatchers = new WeakHashMap<>();

    static final ProvidableCompositionLocal<Dispatcher> localDispatcher = CompositionLocalKt.staticCompositionLocalOf(() -> null);

    private BackHandlers() {
    }

    static final class Dispatcher {
        final ArrayList<Handler> handlers = new ArrayList<>();
    }

    private static final class Handler {
        volatile boolean enabled;
        volatile Callback0 onBack;
    }

    static Dispatcher attach(Activity activity) {
        Dispatcher dispatcher = new Dispatcher();
        synchronized (dispatchers) {
            dispatchers.put(activity, dispatcher);
        }
        return dispatcher;
    }

    static void detach(Activity activity) {
        synchronized (dispatchers) {
            dispatchers.remove(activity);
        }
    }

    public static void backHandlerEffect(boolean enabled, Callback0 onBack, UiComposer c, int changed) {
        Composer composer = c.composer;
        composer.startReplaceGroup(GROUP_KEY);
        Dispatcher dispatcher = composer.consume(localDispatcher);
        Object slot = composer.rememberedValue();
        Handler handler;
        if (slot == Composer.Companion.getEmpty()) {
            handler = new Handler();
            composer.updateRememberedValue(handler);
        } else {
            handler = (Handler) slot;
        }
        EffectsKt.SideEffect(() -> {
            handler.enabled = enabled;
            handler.onBack = onBack;
            return Unit.INSTANCE;
        }, composer, 0);
        EffectsKt.DisposableEffect(dispatcher, scope -> {
            // With no dispatcher provided, the handler is simply left unregistered and back
            // presses never reach it, whereas Compose's BackHandler throws when no
            // OnBackPressedDispatcherOwner is provided.
            if (dispatcher != null) {
                dispatcher.handlers.add(handler);
            }
            return scope.onDispose(() -> {
                if (dispatcher != null) {
                    dispatcher.handlers.remove(handler);
                }
                return Unit.INSTANCE;
            });
        }, composer, 0);
        composer.endReplaceGroup();
        c.refresh();
    }

    public static boolean onBackPressed(Activity activity) {
        Dispatcher dispatcher;
        synchronized (dispatchers) {
            dispatcher = dispatchers.get(activity);
        }
        if (dispatcher == null) {
            return false;
        }
        for (int i = dispatcher.handlers.size() - 1; i >= 0; i--) {
            Handler handler = dispatcher.handlers.get(i);
            if (handler.enabled && handler.onBack != null) {
                handler.onBack.invoke();
                return true;
            }
        }
        return false;
    }
}
