/*
 * A small stand-in for WorkManager's NetworkRequestCompat (null when only a network type is named).
 */
package unnamed;

public final class av0 {
    public final Object networkRequest;

    public av0(Object networkRequest) {
        this.networkRequest = networkRequest;
    }
}
