/*
 * Stand-in for foundation's BorderStroke: width in dp, ARGB colour.
 */
package unnamed;

import java.util.Objects;

public final class Borders {
    private Borders() {
    }

    public static final class Stroke {
        public final float width;
        /**
         * Compose's BorderStroke holds a Brush, a SolidColor for this case, rather than a bare
         * colour.
         */
        public final long color;

        Stroke(float width, long color) {
            this.width = width;
            this.color = color;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Stroke && ((Stroke) o).width == width && ((Stroke) o).color == color;
        }

        @Override
        public int hashCode() {
            return Objects.hash(width, color);
        }
    }

    public static Stroke stroke(float width, long color) {
        return new Stroke(width, color);
    }
}
