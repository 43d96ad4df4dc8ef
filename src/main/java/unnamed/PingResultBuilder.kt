/*
 * Chooses the server a connect request goes to. A preset (a server the user picked) wins, as the
 * refreshed list gives it; otherwise the reachable server with the lowest latency among those the
 * server ordering allows.
 */
package unnamed

class PingResultBuilder @JvmOverloads constructor(@JvmField var preset: Host? = null) {

    /** Returns the chosen Host, or null when no server qualifies. */
    fun build(hosts: List<Host>, results: Map<String, PingState>, plan: ServerFilter?): Any? {
        preset?.let { picked -> return hosts.find { it.key == picked.key } ?: picked }
        return hosts
            .filter { plan == null || plan.allows(it) }
            .mapNotNull { host ->
                val result = results[host.key]
                val latency = result?.latency
                if (result != null && result.status == HostStatus.Reachable && latency != null) host to latency else null
            }
            .minByOrNull { it.second }
            ?.first
    }
}
