/*
 * Stand-in (Compose UI host): setContent over the real runtime, all on the main looper, so
 * Robolectric's idle() runs pending recompositions.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.compose.runtime.BroadcastFrameClock;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ComposeHost {
    private static final int CONTENT_KEY = 0x486f7374;
    private static final AtomicBoolean writeObserverStarted = new AtomicBoolean();
    private static volatile Handler mainHandler;
    private static final Runnable sendApplyNotifications = () -> Snapshot.Companion.sendApplyNotifications();

    private ComposeHost() {
    }

    public static void setContent(Activity activity, Callback2 content) {
        startWriteObserver();

        BroadcastFrameClock[] clockRef = new BroadcastFrameClock[1];
        // Frames go out as soon as the posted message runs, not at display vsync as Compose's
        // Choreographer-based frame clock sends them.
        BroadcastFrameClock clock = new BroadcastFrameClock(() -> {
            mainHandler().post(() -> clockRef[0].sendFrame(System.nanoTime()));
            return Unit.INSTANCE;
        });
        clockRef[0] = clock;
        // Errors are rethrown on the main looper, so under Robolectric they come out of idle(), as a crash would.
        CoroutineContext context = Dispatchers.getMain().plus(clock).plus(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((c, error) -> {
            mainHandler().post(() -> {
                throw new IllegalStateException("uncaught in composition", error);
            });
            return Unit.INSTANCE;
        }));
        Recomposer recomposer = new Recomposer(context);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                (s, continuation) -> recomposer.runRecomposeAndApplyChanges(continuation));

        // Builds a new root view on each call, unlike ComponentActivity.setContent, which reuses a
        // ComposeView already set as the content.
        UiNode root = new UiNode(activity);
        activity.setContentView(root);
        Composition composition = CompositionKt.Composition(new UiApplier(root), recomposer);

        // Configuration and layout direction are read once here and never provided again, unlike
        // Compose's host view, which provides fresh values after a configuration change.
        Configuration configuration = activity.getResources().getConfiguration();
        LayoutDirection direction = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? LayoutDirection.Rtl : LayoutDirection.Ltr;
        ViewModelStoreOwner owner = activity instanceof ViewModelStoreOwner ? (ViewModelStoreOwner) activity : null;
        BackHandlers.Dispatcher dispatcher = BackHandlers.attach(activity);
        ProvidedValue<?>[] values = new ProvidedValue<?>[]{
                ContextLocals.localContext.provides(activity),
                ContextLocals.localConfiguration.provides(configuration),
                ContextLocals.localLayoutDirection.provides(direction),
                OwnerLocals.localViewModelStoreOwner.provides(owner),
                BackHandlers.localDispatcher.provides(dispatcher),
                TypographyLocals.LOCAL.local.provides(TypeScale.DEFAULT),
        };
        ComposableBlock block = new ComposableBlock(CONTENT_KEY, content);
        Composer[] rootComposer = new Composer[1];
        composition.setContent((composer, changed) -> {
            rootComposer[0] = composer;
            CompositionLocalKt.CompositionLocalProvider(values, block, composer, 0);
            return Unit.INSTANCE;
        });

        activity.registerActivityLifecycleCallbacks(new LifecycleAdapter() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed != activity) {
                    return;
                }
                activity.unregisterActivityLifecycleCallbacks(this);
                composition.dispose();
                recomposer.cancel();
                CoroutineScopeKt.cancel(scope, null);
                BackHandlers.detach(activity);
                if (rootComposer[0] != null) {
                    UiComposer.release(rootComposer[0]);
                }
            }
        });
    }

    // A test harness may replace the main looper.
    private static Handler mainHandler() {
        Handler handler = mainHandler;
        Looper looper = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != looper) {
            handler = new Handler(looper);
            mainHandler = handler;
        }
        return handler;
    }

    // Global snapshot writes post one apply notification, so the Recomposer sees them and asks for a frame.
    private static void startWriteObserver() {
        if (!writeObserverStarted.compareAndSet(false, true)) {
            return;
        }
        Snapshot.Companion.registerGlobalWriteObserver(state -> {
            Handler handler = mainHandler();
            if (!handler.hasCallbacks(sendApplyNotifications)) {
                handler.post(sendApplyNotifications);
            }
            return Unit.INSTANCE;
        });
    }
}
