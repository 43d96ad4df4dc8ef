/*
 * The ping indicator handed to UserState.withStatus, as a bare code; the view model starts it at 3.
 */
package unnamed;

public final class PingWrapper {
    public final int code;

    public PingWrapper(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof PingWrapper && code == ((PingWrapper) other).code;
    }

    @Override
    public int hashCode() {
        return code;
    }
}
