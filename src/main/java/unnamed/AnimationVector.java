/*
 * An animation vector: one float component per animated dimension of a value.
 */
package unnamed;

public final class ya {
    private final float[] values;

    public ya(float... values) {
        this.values = values.clone();
    }

    public float a(int index) {
        return values[index];
    }

    public int b() {
        return values.length;
    }

    public ya c() {
        return new ya(new float[values.length]);
    }

    public void e(float value, int index) {
        values[index] = value;
    }
}
