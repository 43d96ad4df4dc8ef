/*
 * The snapshot's subscription: plan, expiry, start, traffic limit (null: unlimited), usage, names.
 */
package unnamed;

import java.util.Map;

public final class eo1 {
    public final String planName;
    public final String expiresAt;
    public final Long trafficBytes;
    public final long usedBytes;
    public final Map names;
    public final String startedAt;

    public eo1(String planName, String expiresAt, Long trafficBytes, long usedBytes, Map names,
               String startedAt) {
        this.planName = planName;
        this.expiresAt = expiresAt;
        this.trafficBytes = trafficBytes;
        this.usedBytes = usedBytes;
        this.names = names;
        this.startedAt = startedAt;
    }
}
