/*
 * Signals the view model on every system network change.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Signals the view model whenever any network becomes available, is lost, or changes its
 * capabilities, by sending Unit on toggleChannel. trySend does not suspend: a signal the channel
 * cannot accept at that moment is dropped, and the callback does not block.
 */
class NetworkCallbackImpl(private val vm: NetworkMonitorViewModel) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        vm.toggleChannel.trySend(Unit)
    }

    override fun onLost(network: Network) {
        vm.toggleChannel.trySend(Unit)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        vm.toggleChannel.trySend(Unit)
    }
}
