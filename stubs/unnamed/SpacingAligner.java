/*
 * Stand-in for Compose UI's spacedBy alignment lambdas (not served for Android). Kind 0 keeps
 * the spaced children at the top, which is how the renderer's column always stacks them.
 */
package unnamed;

public final class SpacingAligner {
    public final byte kind;

    public SpacingAligner(byte kind) {
        this.kind = kind;
    }
}
