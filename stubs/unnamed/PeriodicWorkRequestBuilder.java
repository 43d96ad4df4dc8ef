/*
 * A small stand-in for WorkManager's PeriodicWorkRequest.Builder (kind 1); the caller fills in `workSpec`.
 */
package unnamed;

import java.util.UUID;

public final class PeriodicWorkRequestBuilder {
    public WorkSpec workSpec;

    public PeriodicWorkRequestBuilder(Class worker, byte kind) {
        if (kind != 1) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        this.workSpec = new WorkSpec(UUID.randomUUID().toString(), worker.getName());
    }

    // A fresh id afterwards, so a second build makes a second piece of work.
    public PeriodicWorkRequest build() {
        PeriodicWorkRequest request = new PeriodicWorkRequest(workSpec);
        workSpec = new WorkSpec(UUID.randomUUID().toString(), workSpec);
        return request;
    }
}
