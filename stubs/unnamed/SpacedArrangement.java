/*
 * Stand-in for Compose UI's Arrangement.spacedBy: a gap in dp between children.
 */
package unnamed;

public final class SpacedArrangement {
    public final float spacing;
    public final SpacingAligner aligner;

    public SpacedArrangement(float spacing, SpacingAligner aligner) {
        this.spacing = spacing;
        this.aligner = aligner;
    }
}
