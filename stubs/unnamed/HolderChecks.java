/*
 * Stand-in for the check the Compose UI host runs on an interop holder found for a semantics node
 * (see AppHelpersKt.checkHolderForNode). The call gives it nothing to check, so it does nothing.
 */
package unnamed;

public final class HolderChecks {
    private HolderChecks() {
    }

    public static void check() {
    }
}
