/*
 * Stand-in for Compose UI's TextLayoutResult, the laid-out text a text node reports through its
 * GetTextLayoutResult action. The callers only pass it on, so it has no members yet.
 */
package unnamed;

public class LayoutResultData {
}
