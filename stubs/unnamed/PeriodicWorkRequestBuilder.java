/*
 * A small stand-in for WorkManager's PeriodicWorkRequest.Builder (kind 1); the caller fills in `b`.
 */
package unnamed;

import java.util.UUID;

public final class by0 {
    public a42 b;

    public by0(Class worker, byte kind) {
        if (kind != 1) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        this.b = new a42(UUID.randomUUID().toString(), worker.getName());
    }

    // A fresh id afterwards, so a second build makes a second piece of work.
    public Object a() {
        p21 request = new p21(b);
        b = new a42(UUID.randomUUID().toString(), b);
        return request;
    }
}
