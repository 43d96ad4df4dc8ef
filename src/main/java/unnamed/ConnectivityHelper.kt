/*
 * The view model's outside helpers: kind 17 network snapshot and test, kind 29 pings.
 */
package unnamed

import android.app.Application
import android.net.ConnectivityManager
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectivityHelper(private val application: Application, @JvmField val kind: Int) {

    /**
     * The capabilities of the active network, or null when there is none or they cannot be read.
     * While the tunnel is up it is the active network, read as the session it gives.
     */
    fun snapshot(): Any? {
        NetworkHelper.instances.get(application).address?.let { return SessionInfo(it) }
        val cm = application.getSystemService(ConnectivityManager::class.java) ?: return null
        return try {
            val network = cm.activeNetwork ?: return null
            cm.getNetworkCapabilities(network)
        } catch (e: SecurityException) {
            null
        }
    }

    suspend fun runTest(user: UserState): DisplaySettings {
        val server = user.servers.firstOrNull() ?: return TestResultState(false, null, null)
        return withContext(Dispatchers.IO) {
            val start = System.nanoTime()
            try {
                Socket().use { it.connect(socketAddress(server.address), 5000) }
                TestResultState(true, (System.nanoTime() - start) / 1_000_000, server.name)
            } catch (e: Exception) {
                TestResultState(false, null, server.name)
            }
        }
    }

    // A cancelled send writes nothing more, so a newer batch's results are never overwritten.
    suspend fun sendHosts(hosts: List<PingTarget>, results: MutableStateFlow<Map<String, PingState>>) = coroutineScope {
        for (host in hosts) {
            launch {
                val state = withContext(Dispatchers.IO) {
                    try {
                        val start = System.nanoTime()
                        Socket().use { it.connect(socketAddress(host.address), PING_TIMEOUT_MS) }
                        PingState(2, ((System.nanoTime() - start) / 1_000_000).toInt())
                    } catch (e: Exception) {
                        PingState(3, null)
                    }
                }
                results.update { it + (host.key to state) }
            }
        }
    }

    companion object {
        private const val PING_TIMEOUT_MS = 3000

        // A server's "host:port" (port 443 when none is given), for the pings, the test and the tunnel.
        @JvmStatic
        fun socketAddress(address: String): InetSocketAddress {
            val uri = URI("tcp://$address")
            return InetSocketAddress(uri.host, if (uri.port < 0) 443 else uri.port)
        }
    }
}
