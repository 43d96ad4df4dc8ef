/*
 * A small stand-in for WorkManager's Worker; WorkManager creates it through the (Context, Parameters) constructor.
 */
package unnamed;

import android.content.Context;

public abstract class Worker {
    private final Context applicationContext;

    public Worker(Context context, Parameters parameters) {
        this.applicationContext = context.getApplicationContext();
    }

    public final Context getApplicationContext() {
        return applicationContext;
    }

    public abstract Result doWork();

    public enum Result {
        SUCCESS,
        RETRY,
        FAILURE
    }

    public static final class Parameters {
        public Parameters(String id, int runAttemptCount) {
        }
    }
}
