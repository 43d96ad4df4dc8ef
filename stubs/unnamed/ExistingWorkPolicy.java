/*
 * A small stand-in for WorkManager's ExistingWorkPolicy.
 */
package unnamed;

public enum u30 {
    REPLACE,
    KEEP,
    APPEND,
    APPEND_OR_REPLACE
}
