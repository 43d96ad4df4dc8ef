/*
 * Stand-in for Compose UI's SemanticsPropertyKey: names one property or action in a node's
 * semantics configuration. Keys compare by identity.
 */
package unnamed;

public final class SemanticsKey {
    public final String name;

    public SemanticsKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SemanticsKey: " + name;
    }
}
