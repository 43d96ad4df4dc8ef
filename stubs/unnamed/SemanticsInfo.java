/*
 * Stand-in for Compose UI's SemanticsNode: one node's semantics configuration.
 */
package unnamed;

public final class SemanticsInfo {
    public final SemanticsConfig config;

    public SemanticsInfo(SemanticsConfig config) {
        this.config = config;
    }
}
