/*
 * Stand-in for Compose UI's Alignment values (not served for Android): a horizontal and a
 * vertical bias, -1 for start/top, 0 for centre, 1 for end/bottom. A column reads only the
 * horizontal bias; a box reads both. The horizontal bias is mirrored in right-to-left layouts.
 */
package unnamed;

public final class AxisAlignment {
    final float horizontalBias;
    final float verticalBias;

    AxisAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }
}
