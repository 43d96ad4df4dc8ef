/*
 * A segment of a segmented queue, as held in a segment-or-closed slot. Callers only unwrap and
 * pass it on (AppHelpersKt.getSegment), so it has no members of its own yet.
 */
package unnamed;

public abstract class SegmentSlot {
}
