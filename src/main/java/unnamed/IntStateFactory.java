/*
 * Initializer of the onboarding page index (kind 29).
 */
package unnamed;

/**
 * Each invoke with kind 29 creates a fresh int state starting at 0. Any other kind throws
 * IllegalStateException on invoke.
 */
public final class IntStateFactory implements Callback0 {
    public final byte kind;

    public IntStateFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 29:
                return StateHelpers.intStateOf(0);
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
