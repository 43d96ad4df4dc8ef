/*
 * Stand-in for androidx.core's WindowInsetsCompat wrapper.
 */
package unnamed;

public class InsetsHolder {
}
