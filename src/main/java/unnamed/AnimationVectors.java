/*
 * Animation vector helper: an independent copy.
 */
package unnamed;

public final class AnimationVectors {
    private AnimationVectors() {
    }

    public static AnimationVector copy(AnimationVector vector) {
        AnimationVector copy = vector.newVector();
        int size = vector.getSize();
        for (int index = 0; index < size; index++) {
            copy.set(vector.get(index), index);
        }
        return copy;
    }
}
