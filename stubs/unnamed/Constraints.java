/*
 * A small stand-in for WorkManager's Constraints; -1 means a trigger delay is not set.
 */
package unnamed;

import java.util.Set;

public final class Constraints {
    public final NetworkRequestCompat networkRequest;
    public final NetworkType requiredNetworkType;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final long triggerContentUpdateDelay;
    public final long triggerContentMaxDelay;
    public final Set contentUriTriggers;

    public Constraints(NetworkRequestCompat networkRequest, NetworkType requiredNetworkType, boolean requiresCharging,
              boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow,
              long triggerContentUpdateDelay, long triggerContentMaxDelay, Set contentUriTriggers) {
        this.networkRequest = networkRequest;
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.triggerContentUpdateDelay = triggerContentUpdateDelay;
        this.triggerContentMaxDelay = triggerContentMaxDelay;
        this.contentUriTriggers = contentUriTriggers;
    }
}
