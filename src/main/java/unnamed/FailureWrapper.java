/*
 * A failed result: boxes the Throwable, so one Object carries a value or a failure.
 */
package unnamed;

public final class FailureWrapper {
    public final Throwable exception;

    public FailureWrapper(Throwable exception) {
        this.exception = exception;
    }
}
