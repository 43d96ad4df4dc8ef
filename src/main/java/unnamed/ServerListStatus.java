/*
 * Why the server list has no rows; MainScreen picks the message by ordinal.
 */
package unnamed;

public enum ServerListStatus {
    Loading,
    Waiting,
    NoServers,
    SyncFailed,
    Refreshing
}
