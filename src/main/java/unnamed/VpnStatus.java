/*
 * The VPN service's status as NetworkHelper reports it. MainScreen maps ordinals 1, 2 and 3 to
 * Connecting, Connected and Disconnecting, so the order is fixed.
 */
package unnamed;

public enum VpnStatus {
    Disconnected,
    Connecting,
    Connected,
    Disconnecting
}
