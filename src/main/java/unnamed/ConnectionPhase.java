/*
 * The step a connection attempt is in, shown under the dashboard status.
 */
package unnamed;

public enum ConnectionPhase {
    Idle,
    FindingLocation,
    Preparing,
    Establishing,
    Connected
}
