/*
 * A segment of a segmented queue; callers only pass it on, so it has no members yet.
 */
package unnamed;

public abstract class SegmentSlot {
}
