/*
 * The ping indicator code handed to UserState.withStatus (3 at start).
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
