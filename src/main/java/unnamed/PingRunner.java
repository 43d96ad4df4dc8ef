/*
 * Screen-lifetime effect (kind 20): refreshes the network on each return to the front.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * For kind 20, registers an activity-lifecycle listener on the application so that each resumed
 * activity makes the view model refresh the network state. It returns a callback that unregisters
 * that listener, and any other kind throws.
 */
public final class PingRunner implements Callback1 {
    public final byte kind;
    public final NetworkMonitorViewModel viewModel;
    public final Context context;

    public PingRunner(NetworkMonitorViewModel viewModel, Context context, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public Object invoke(Object ignored) {
        switch (kind) {
            case 20: {
                // The listener sits on the application, so it sees resumes of every activity of
                // the app, not only the one behind context.
                Application application = (Application) context.getApplicationContext();
                Application.ActivityLifecycleCallbacks onResume = new LifecycleAdapter() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        viewModel.refreshNetworkState();
                    }
                };
                application.registerActivityLifecycleCallbacks(onResume);
                // Until this callback runs, the listener stays registered on the application and
                // keeps the view model reachable from it.
                return (Callback0) () -> {
                    application.unregisterActivityLifecycleCallbacks(onResume);
                    return kotlin.Unit.INSTANCE;
                };
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
