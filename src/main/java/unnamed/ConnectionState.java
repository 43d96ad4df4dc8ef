/*
 * The connection status the dashboard shows. It follows the VPN status, and stays Connecting
 * while a connect request is still choosing a server.
 */
package unnamed;

public enum ConnectionState {
    Disconnected,
    Connecting,
    Connected,
    Disconnecting
}
