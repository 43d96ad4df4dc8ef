/*
 * Stand-in for foundation's shapes: a corner radius in dp.
 */
package unnamed;

public final class Shapes {
    private Shapes() {
    }

    /**
     * One radius for every corner; RoundedCornerShape sizes each corner.
     */
    public static final class Shape {
        public final float radius;

        Shape(float radius) {
            this.radius = radius;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Shape && ((Shape) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(radius);
        }
    }

    public static Shape rounded(float radius) {
        return new Shape(radius);
    }
}
