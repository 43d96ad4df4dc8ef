/*
 * A small stand-in for WorkManager's NetworkRequestCompat (null when only a network type is named).
 */
package unnamed;

public final class NetworkRequestCompat {
    public final Object networkRequest;

    public NetworkRequestCompat(Object networkRequest) {
        this.networkRequest = networkRequest;
    }
}
