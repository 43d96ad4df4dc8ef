/*
 * A small stand-in for WorkManager's constants used by UnfinishedWorkRetry: its log tag (at most
 * the 23 characters android.util.Log allows) and the cap on its retry delay, in milliseconds.
 */
package unnamed

const val Tag: String = "WM-UnfinishedWork"

const val MaxDelay: Long = 3_600_000L
