/*
 * Orders the server list: reachable servers by latency (lowest first), then servers still being
 * pinged (or not pinged yet), then servers that failed. The sort is stable, so servers of equal
 * rank keep their list order. While the server ordering is active only the servers it allows stay.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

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
        sorted.sort(Comparator.comparingInt((Host host) -> rank(pings.get(host.getKey())))
                .thenComparingLong(host -> latencyOf(pings.get(host.getKey()))));
        return sorted;
    }

    /** 0 reachable, 1 pending or no result, 2 failed. */
    private static int rank(PingState state) {
        if (state == null) {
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

    /** A reachable server without a latency sorts after those with one. */
    private static long latencyOf(PingState state) {
        return state != null && state.latency != null ? state.latency : Long.MAX_VALUE;
    }
}
