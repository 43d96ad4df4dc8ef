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

    @Override
    public boolean equals(Object other) {
        // Two failures are equal when they carry the same exception.
        return other instanceof FailureWrapper && exception.equals(((FailureWrapper) other).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
