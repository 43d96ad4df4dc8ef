/*
 * The view model's two outside helpers, told apart by kind. Kind 17 reads the current network
 * (snapshot) and runs the connection test (runTest); kind 29 pings a list of servers (sendHosts).
 */
package unnamed

import android.app.Application
import android.net.ConnectivityManager

class ConnectivityHelper(private val application: Application, @JvmField val kind: Int) {

    /**
     * The capabilities of the active network, or null when there is none or they cannot be read.
     */
    fun snapshot(): Any? {
        val cm = application.getSystemService(ConnectivityManager::class.java) ?: return null
        return try {
            val network = cm.activeNetwork ?: return null
            cm.getNetworkCapabilities(network)
        } catch (e: SecurityException) {
            null
        }
    }

    /**
     * Times a TCP connection to the account's first server (its address is "host:port", port 443
     * when none is given). The message is that server's name, or null when there is none.
     */
    suspend fun runTest(user: UserState): DisplaySettings {
        val server = user.servers.firstOrNull() ?: return TestResultState(false, null, null)
        return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            val start = System.nanoTime()
            try {
                val uri = java.net.URI("tcp://" + server.address)
                java.net.Socket().use { it.connect(java.net.InetSocketAddress(uri.host, if (uri.port < 0) 443 else uri.port), 5000) }
                TestResultState(true, (System.nanoTime() - start) / 1_000_000, server.name)
            } catch (e: Exception) {
                TestResultState(false, null, server.name)
            }
        }
    }

    suspend fun sendHosts(hosts: List<PingTarget>) {
        throw UnsupportedOperationException("gap")
    }
}
