/*
 * A small stand-in for WorkManager's WorkContinuationImpl: requests to enqueue under a unique name
 * with a policy. It enqueues once; asking again returns the first operation.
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

    /**
     * `parents` is 0: this continuation has no parent continuations.
     */
    public g32(p32 workManager, String name, u30 policy, List requests, int parents) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    /**
     * Enqueues the requests; the returned operation completes once they are stored (or kept out
     * by the policy).
     */
    public synchronized Future<Object> a() {
        if (operation == null) {
            operation = workManager.enqueueUniqueWork(name, policy, requests);
        }
        return operation;
    }
}
