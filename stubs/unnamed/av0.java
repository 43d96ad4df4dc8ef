/*
 * A small stand-in for WorkManager's NetworkRequestCompat: an optional android.net.NetworkRequest
 * (null when the work names only a network type).
 */
package unnamed;

public final class av0 {
    public final Object networkRequest;

    public av0(Object networkRequest) {
        this.networkRequest = networkRequest;
    }
}
