/*
 * A small stand-in for WorkManager's ExistingWorkPolicy: what enqueueing under a unique name does
 * when unfinished work already has that name.
 */
package unnamed;

public enum u30 {
    REPLACE,
    KEEP,
    APPEND,
    APPEND_OR_REPLACE
}
