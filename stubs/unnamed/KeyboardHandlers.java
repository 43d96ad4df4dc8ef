/*
 * Stand-in for foundation's KeyboardActions: onDone only (none if mask bit 0 is set).
 */
package unnamed;

public final class KeyboardHandlers {
    public final Callback1 onDone;

    public KeyboardHandlers(Callback1 onDone, int mask) {
        this.onDone = (mask & 1) != 0 ? null : onDone;
    }
}
