/*
 * Stand-in for Compose UI's Arrangement.spacedBy (not served for Android): children stacked from
 * the top with a fixed gap in dp between neighbours.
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
