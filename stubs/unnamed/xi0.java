/*
 * Stand-in (Compose UI value): layout direction, the value of ContextLocals.localLayoutDirection.
 */
package unnamed;

public enum xi0 {
    Ltr,
    Rtl
}
