/*
 * Stand-in (Compose UI value): layout direction.
 */
package unnamed;

public enum LayoutDirection {
    Ltr,
    Rtl
}
