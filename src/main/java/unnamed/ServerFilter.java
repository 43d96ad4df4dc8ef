/*
 * The snapshot's "serverOrdering": while active, only the listed servers are allowed.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ServerFilter {
    private final boolean active;
    public final List<ServerFeature> features;
    public final List<String> serverIds;

    public ServerFilter(boolean active, List<ServerFeature> features, List<String> serverIds) {
        this.active = active;
        this.features = features;
        this.serverIds = serverIds;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * An inactive filter allows every host. An active one allows a host only when its key equals
     * an entry of serverIds, so an active filter with an empty list allows none. Features play no
     * part in this check.
     */
    public boolean allows(Host host) {
        return !active || serverIds.contains(host.getKey());
    }

    /**
     * All three fields are compared, and the lists element by element, so hashCode below stays
     * consistent with equals.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ServerFilter)) {
            return false;
        }
        ServerFilter filter = (ServerFilter) other;
        return active == filter.active && Objects.equals(features, filter.features) && Objects.equals(serverIds, filter.serverIds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(active, features, serverIds);
    }
}
