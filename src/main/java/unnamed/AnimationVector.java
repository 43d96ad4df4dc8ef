/*
 * An animation vector: one float component per animated dimension of a value.
 */
package unnamed;

public final class AnimationVector {
    private final float[] values;

    public AnimationVector(float... values) {
        this.values = values.clone();
    }

    public float get(int index) {
        return values[index];
    }

    public int getSize() {
        return values.length;
    }

    public AnimationVector newVector() {
        return new AnimationVector(new float[values.length]);
    }

    public void set(float value, int index) {
        values[index] = value;
    }
}
