/*
 * Everything the screens know about the signed-in user, in one immutable value: the session's
 * snapshot (servers, subscription, update, server ordering), the dialog message and error, the
 * profile form's saving flag, and the live VPN session. SessionRepository publishes it; the view
 * model adds the network status through withStatus. signedIn means a refresh token is stored;
 * loaded means the stored session has been read.
 */
package unnamed

data class UserState(
    @JvmField val displayName: String = "",
    @JvmField val signedIn: Boolean = false,
    @JvmField val loaded: Boolean = false,
    @JvmField val phone: String? = null,
    @JvmField val servers: List<Host> = emptyList(),
    @JvmField val lastSync: String? = null,
    @JvmField val dialogMessage: String? = null,
    @JvmField val session: SessionInfo? = null,
    @JvmField val error: String? = null,
    @JvmField val showDialog: Boolean = false,
    @JvmField val username: String? = null,
    @JvmField val isSaving: Boolean = false,
    @JvmField val pendingOrder: Any? = null,
    @JvmField val subscription: Subscription? = null,
    @JvmField val vpnReady: Boolean = false,
    @JvmField val versionCode: Int = 21,
    @JvmField val update: UpdateInfo? = null,
    @JvmField val updateRequired: Boolean = false,
    @JvmField val updateDismissed: Boolean = false,
    @JvmField val serverFilter: ServerFilter? = null
) {
    /**
     * What the server list says: Waiting while signed out, Loading until the session is loaded,
     * Refreshing once servers are there, SyncFailed when the last sync left an error, Waiting
     * before the first sync, and NoServers when a sync brought no servers.
     */
    val serverListStatus: ServerListStatus
        get() = when {
            !signedIn -> ServerListStatus.Waiting
            !loaded -> ServerListStatus.Loading
            servers.isNotEmpty() -> ServerListStatus.Refreshing
            error != null -> ServerListStatus.SyncFailed
            lastSync == null -> ServerListStatus.Waiting
            else -> ServerListStatus.NoServers
        }

    /**
     * Combines this state with the view model's network reading, session duration, switch and
     * ping indicator. The session is the network reading while the tunnel is up.
     */
    fun withStatus(network: Any?, duration: String, on: Boolean, ping: PingWrapper): UserState =
        copy(session = network as? SessionInfo)
}
