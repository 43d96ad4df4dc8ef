/*
 * The VPN service's status; MainScreen maps ordinals, so the order is fixed.
 */
package unnamed;

public enum VpnStatus {
    Disconnected,
    Connecting,
    Connected,
    Disconnecting
}
