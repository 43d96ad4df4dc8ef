/*
 * A small stand-in for WorkManager's WorkSpec: interval and flex in ms, and constraints.
 */
package unnamed;

import java.util.Collections;

public final class WorkSpec {
    public final String id;
    public final String workerClassName;
    public long intervalDuration;
    public long flexDuration;
    public Constraints constraints = new Constraints(new NetworkRequestCompat(null), NetworkType.NOT_REQUIRED, false, false,
            false, false, -1L, -1L, Collections.emptySet());

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    /**
     * This copies only interval, flex and constraints; WorkManager's copy takes every other field
     * too.
     */
    public WorkSpec(String id, WorkSpec other) {
        this(id, other.workerClassName);
        this.intervalDuration = other.intervalDuration;
        this.flexDuration = other.flexDuration;
        this.constraints = other.constraints;
    }
}
