/*
 * Screen-lifetime effect (kind 20): refreshes the network on each return to the front.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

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
                Application application = (Application) context.getApplicationContext();
                Application.ActivityLifecycleCallbacks onResume = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        viewModel.refreshNetworkState();
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle state) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                };
                application.registerActivityLifecycleCallbacks(onResume);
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
