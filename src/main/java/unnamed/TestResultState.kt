/*
 * The outcome of a connection test: whether it passed, the measured latency in milliseconds
 * (null when none) and a message to show (null when none).
 */
package unnamed

data class TestResultState(
    @JvmField val ok: Boolean,
    @JvmField val latencyMs: Long?,
    @JvmField val message: String?
) : DisplaySettings
