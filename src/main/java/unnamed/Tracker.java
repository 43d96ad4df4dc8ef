/*
 * Initializer of a dialog flag (kind 0 verified, 1 VPN unavailable), hidden at first.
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
