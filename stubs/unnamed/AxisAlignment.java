/*
 * Stand-in for Compose UI's Alignment: biases in -1..1; the horizontal one flips in RTL.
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
