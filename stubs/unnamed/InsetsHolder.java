/*
 * Stand-in for androidx.core's WindowInsetsCompat: the compat wrapper that an insets
 * implementation level (WindowInsetsImplBase) belongs to.
 */
package unnamed;

public class InsetsHolder {
}
