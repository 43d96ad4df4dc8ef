/*
 * A small stand-in for WorkManager's PeriodicWorkRequest.Builder (kind 1, the only kind used): a
 * new work spec with a random id for the worker class; the caller fills in its interval, flex and
 * constraints.
 */
package unnamed;

import java.util.UUID;

public final class by0 {
    public a42 b;

    public by0(Class worker, byte kind) {
        if (kind != 1) {
            throw new UnsupportedOperationException("gap");
        }
        this.b = new a42(UUID.randomUUID().toString(), worker.getName());
    }

    /**
     * Builds the periodic request (a `p21`) and gives the builder a fresh id, so a second build
     * makes a second piece of work.
     */
    public Object a() {
        p21 request = new p21(b);
        b = new a42(UUID.randomUUID().toString(), b);
        return request;
    }
}
