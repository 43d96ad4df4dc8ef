/*
 * Stand-in for the Compose UI host's check on an interop holder; the call gives it nothing to check.
 */
package unnamed;

public final class HolderChecks {
    private HolderChecks() {
    }

    public static void check() {
    }
}
