/*
 * The connection-test state the server list and the menu show: IdleTestState, RunningTestState or
 * a TestResultState with the outcome.
 */
package unnamed;

public interface DisplaySettings {
}
