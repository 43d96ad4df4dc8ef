/*
 * The connection-test state while a test runs.
 */
package unnamed

object RunningTestState : DisplaySettings
