/*
 * The connection-test state while a test runs; the view model starts no second test meanwhile.
 */
package unnamed

object RunningTestState : DisplaySettings
