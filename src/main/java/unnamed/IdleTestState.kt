/*
 * The connection-test state before any test has run.
 */
package unnamed

object IdleTestState : DisplaySettings
