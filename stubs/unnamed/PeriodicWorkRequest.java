/*
 * A small stand-in for WorkManager's PeriodicWorkRequest: a built work spec.
 */
package unnamed;

public final class PeriodicWorkRequest {
    public final WorkSpec spec;

    public PeriodicWorkRequest(WorkSpec spec) {
        this.spec = spec;
    }
}
