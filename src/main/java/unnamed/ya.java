/*
 * An animation vector: a fixed number of float components, one per animated dimension of a value.
 */
package unnamed;

public final class ya {
    private final float[] values;

    public ya(float... values) {
        this.values = values.clone();
    }

    /**
     * The component at `index`.
     */
    public float a(int index) {
        return values[index];
    }

    /**
     * The number of components.
     */
    public int b() {
        return values.length;
    }

    /**
     * A new vector of the same size with every component zero.
     */
    public ya c() {
        return new ya(new float[values.length]);
    }

    /**
     * Sets the component at `index`; the value comes first.
     */
    public void e(float value, int index) {
        values[index] = value;
    }
}
