/*
 * A small stand-in for WorkManager's PeriodicWorkRequest: a built work spec.
 */
package unnamed;

public final class p21 {
    public final a42 spec;

    public p21(a42 spec) {
        this.spec = spec;
    }
}
