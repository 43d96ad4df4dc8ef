/*
 * A small stand-in for WorkManager's Worker: work that runs synchronously on the work manager's
 * executor and says how it went. p32 creates it through the (Context, Parameters) constructor.
 */
package unnamed;

import android.content.Context;

public abstract class Worker {
    private final Context applicationContext;
    private final Parameters parameters;

    public Worker(Context context, Parameters parameters) {
        this.applicationContext = context.getApplicationContext();
        this.parameters = parameters;
    }

    public final Context getApplicationContext() {
        return applicationContext;
    }

    public final Parameters getParameters() {
        return parameters;
    }

    /**
     * Does the work on the calling (background) thread.
     */
    public abstract Result doWork();

    /**
     * How a run went: periodic work runs again next period after SUCCESS or FAILURE, and after a
     * back-off when it asks to RETRY.
     */
    public enum Result {
        SUCCESS,
        RETRY,
        FAILURE
    }

    /**
     * The work's id and how many runs in a row asked to retry.
     */
    public static final class Parameters {
        public final String id;
        public final int runAttemptCount;

        public Parameters(String id, int runAttemptCount) {
            this.id = id;
            this.runAttemptCount = runAttemptCount;
        }
    }
}
