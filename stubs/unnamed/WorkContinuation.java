/*
 * A small stand-in for WorkManager's WorkContinuationImpl: enqueues its requests once under a unique name.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Future;

public final class WorkContinuation {
    private final WorkManager workManager;
    private final String name;
    private final ExistingWorkPolicy policy;
    private final List requests;
    private Future<Object> operation;

    /**
     * The parents argument is ignored here, while WorkManager enqueues a continuation's parents
     * before it.
     */
    public WorkContinuation(WorkManager workManager, String name, ExistingWorkPolicy policy, List requests, int parents) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    public synchronized Future<Object> enqueue() {
        if (operation == null) {
            operation = workManager.enqueueUniqueWork(name, policy, requests);
        }
        return operation;
    }
}
