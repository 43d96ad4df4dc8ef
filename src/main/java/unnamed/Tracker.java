/*
 * Initializer of a remembered dialog flag: kind 0 for the verified dialog, kind 1 for the
 * VPN-unavailable dialog. Both start hidden.
 */
package unnamed;

public final class Tracker implements Callback0 {
    public final byte kind;

    public Tracker(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
            case 1:
                return StateHelpers.stateOf(Boolean.FALSE);
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
