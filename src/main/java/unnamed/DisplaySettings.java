/*
 * The connection-test state: IdleTestState, RunningTestState or a TestResultState.
 */
package unnamed;

public interface DisplaySettings {
}
