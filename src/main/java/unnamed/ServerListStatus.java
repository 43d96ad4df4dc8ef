/*
 * What the server list says when it has no rows to show. MainScreen picks the message by ordinal:
 * 0 loading, 1 and 4 waiting, 2 no servers, 3 sync failed; Loading also turns on the spinner.
 */
package unnamed;

public enum ServerListStatus {
    Loading,
    Waiting,
    NoServers,
    SyncFailed,
    Refreshing
}
