/*
 * The connection status the dashboard shows.
 */
package unnamed;

public enum ConnectionState {
    Disconnected,
    Connecting,
    Connected,
    Disconnecting
}
