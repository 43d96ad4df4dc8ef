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
        throw UnsupportedOperationException("gap")
    }

    suspend fun sendHosts(hosts: List<PingTarget>) {
        throw UnsupportedOperationException("gap")
    }
}
