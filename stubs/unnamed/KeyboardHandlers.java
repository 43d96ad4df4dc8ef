/*
 * Stand-in for Compose foundation's KeyboardActions (not served for Android): only onDone is
 * used. Bit 0 of mask set means onDone is defaulted (none).
 */
package unnamed;

public final class KeyboardHandlers {
    public final Callback1 onDone;

    public KeyboardHandlers(Callback1 onDone, int mask) {
        this.onDone = (mask & 1) != 0 ? null : onDone;
    }
}
