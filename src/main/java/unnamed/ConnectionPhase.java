/*
 * The step a connection attempt is in, shown under the dashboard status. FindingLocation covers
 * the time a connect request spends choosing a server.
 */
package unnamed;

public enum ConnectionPhase {
    Idle,
    FindingLocation,
    Preparing,
    Establishing,
    Connected
}
