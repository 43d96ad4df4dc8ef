/*
 * Stand-in for spacedBy's alignment; kind 0 keeps children at the top, as the renderer does.
 */
package unnamed;

public final class SpacingAligner {
    public final byte kind;

    public SpacingAligner(byte kind) {
        this.kind = kind;
    }
}
