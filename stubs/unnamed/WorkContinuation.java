/*
 * A small stand-in for WorkManager's WorkContinuationImpl: enqueues its requests once under a unique name.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Future;

public final class g32 {
    private final p32 workManager;
    private final String name;
    private final u30 policy;
    private final List requests;
    private Future<Object> operation;

    public g32(p32 workManager, String name, u30 policy, List requests, int parents) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    public synchronized Future<Object> a() {
        if (operation == null) {
            operation = workManager.enqueueUniqueWork(name, policy, requests);
        }
        return operation;
    }
}
