/*
 * A small stand-in for WorkManager's WorkSpec: h interval, i flex (ms), j constraints.
 */
package unnamed;

import java.util.Collections;

public final class a42 {
    public static int z = 0;

    public final String id;
    public final String workerClassName;
    public long h;
    public long i;
    public ur j = new ur(new av0(null), fv0.NOT_REQUIRED, false, false, false, false, -1L, -1L,
            Collections.emptySet());

    public a42(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    public a42(String id, a42 other) {
        this(id, other.workerClassName);
        this.h = other.h;
        this.i = other.i;
        this.j = other.j;
    }
}
