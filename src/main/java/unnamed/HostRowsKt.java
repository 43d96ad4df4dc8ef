/*
 * Orders the server list: reachable by latency, then pending, then failed (a stable sort).
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the servers the filter allows, where a null filter keeps all of them, in a new list. It
 * then sorts that list by ping rank and latency, both read from the map by host key. The input
 * list is left unchanged.
 */
public final class HostRowsKt {
    private HostRowsKt() {
    }

    public static List<Host> sortServers(List<Host> servers, Map<String, PingState> pings, ServerFilter filter) {
        ArrayList<Host> sorted = new ArrayList<>(servers.size());
        for (Host host : servers) {
            if (filter == null || filter.allows(host)) {
                sorted.add(host);
            }
        }
        // Example: reachable at 80 ms, reachable at 20 ms, failed, and no entry sort as 20 ms, 80
        // ms, no entry, failed.
        sorted.sort(Comparator.comparingInt((Host host) -> rank(pings.get(host.getKey())))
                .thenComparingLong(host -> latencyOf(pings.get(host.getKey()))));
        return sorted;
    }

    private static int rank(PingState state) {
        if (state == null) {
            // A host with no ping entry yet ranks together with Pending hosts.
            return 1;
        }
        switch (state.getStatus()) {
            case Reachable:
                return 0;
            case Pending:
                return 1;
            default:
                return 2;
        }
    }

    private static long latencyOf(PingState state) {
        // A missing latency becomes Long.MAX_VALUE, so such a host sorts last within its rank.
        return state != null && state.latency != null ? state.latency : Long.MAX_VALUE;
    }
}
