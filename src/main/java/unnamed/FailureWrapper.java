/*
 * A failed result: boxes the Throwable that ended a computation, so one Object can carry either a
 * value or a failure (see AppHelpersKt.createFailure and throwOnFailure).
 */
package unnamed;

public final class FailureWrapper {
    public final Throwable exception;

    public FailureWrapper(Throwable exception) {
        this.exception = exception;
    }
}
