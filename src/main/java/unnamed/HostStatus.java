/*
 * The ping outcome of one server as the server list shows it: PingState codes 1, 2 and 3 map to
 * Pending, Reachable and Failed.
 */
package unnamed;

public enum HostStatus {
    Pending,
    Reachable,
    Failed
}
