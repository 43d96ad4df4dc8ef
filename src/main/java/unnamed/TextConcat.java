/*
 * String template helper: joins a text prefix and an int, as "prefix$value" does in Kotlin.
 */
package unnamed;

public final class TextConcat {
    private TextConcat() {
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
