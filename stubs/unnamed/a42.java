/*
 * A small stand-in for WorkManager's WorkSpec: one piece of work as the builder fills it in.
 * Durations are in milliseconds.
 */
package unnamed;

import java.util.Collections;

public final class a42 {
    /**
     * Read (and ignored) by SessionRepository before it fills in a spec; nothing else uses it.
     */
    public static int z = 0;

    public final String id;
    public final String workerClassName;
    /**
     * Repeat interval.
     */
    public long h;
    /**
     * Flex: the part of each interval in which the work may run.
     */
    public long i;
    /**
     * Constraints; none until the builder's caller sets them.
     */
    public ur j = new ur(new av0(null), fv0.NOT_REQUIRED, false, false, false, false, -1L, -1L,
            Collections.emptySet());

    public a42(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    /**
     * The same spec under another id.
     */
    public a42(String id, a42 other) {
        this(id, other.workerClassName);
        this.h = other.h;
        this.i = other.i;
        this.j = other.j;
    }
}
