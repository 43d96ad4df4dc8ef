/*
 * A connection test's outcome: passed, latency in ms, message (null when none).
 */
package unnamed

data class TestResultState(
    @JvmField val ok: Boolean,
    @JvmField val latencyMs: Long?,
    @JvmField val message: String?
) : DisplaySettings
