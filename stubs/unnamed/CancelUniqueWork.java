/*
 * A small stand-in for WorkManager's cancel-by-name block; kind 0 cancels "rapidrabbit-sync".
 */
package unnamed;

public final class CancelUniqueWork implements Callback0 {
    private final WorkManager workManager;

    public CancelUniqueWork(WorkManager workManager, byte kind) {
        if (kind != 0) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        this.workManager = workManager;
    }

    @Override
    public Object invoke() {
        workManager.cancelUniqueWorkNow("rapidrabbit-sync");
        return kotlin.Unit.INSTANCE;
    }
}
