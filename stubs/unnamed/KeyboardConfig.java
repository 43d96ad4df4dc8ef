/*
 * Stand-in for Compose foundation's KeyboardOptions (not served for Android). Values are
 * Compose's: keyboardType 0 Unspecified, 1 Text, 2 Ascii, 3 Number, 4 Phone, 5 Uri, 6 Email, 7 Password,
 * 8 NumberPassword, 9 Decimal; imeAction -1 Unspecified, 0 None, 1 Default, 2 Go, 3 Search, 4 Send, 5 Previous,
 * 6 Next, 7 Done. Bit i of mask set means Kotlin parameter i is defaulted; keyboardType is
 * parameter 2 and imeAction parameter 3.
 */
package unnamed;

public final class KeyboardConfig {
    public final int keyboardType;
    public final int imeAction;

    public KeyboardConfig(int keyboardType, int imeAction, int mask) {
        this.keyboardType = (mask & 4) != 0 ? 0 : keyboardType;
        this.imeAction = (mask & 8) != 0 ? -1 : imeAction;
    }
}
