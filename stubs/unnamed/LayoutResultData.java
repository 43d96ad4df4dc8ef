/*
 * Stand-in for Compose UI's TextLayoutResult; callers only pass it on, so it has no members yet.
 */
package unnamed;

public class LayoutResultData {
}
