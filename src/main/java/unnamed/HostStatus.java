/*
 * The ping outcome of one server as the server list shows it (PingState codes 1, 2, 3).
 */
package unnamed;

public enum HostStatus {
    Pending,
    Reachable,
    Failed
}
