/*
 * The snapshot's subscription; only the plan name and its localised names are read.
 */
package unnamed;

import java.util.Map;

public final class Subscription {
    public final String planName;
    public final Map names;

    public Subscription(String planName, String expiresAt, Long trafficBytes, long usedBytes, Map names,
               String startedAt) {
        this.planName = planName;
        this.names = names;
    }
}
