/*
 * Stand-in (Compose UI value): layout direction.
 */
package unnamed;

public enum xi0 {
    Ltr,
    Rtl
}
