/*
 * Animation vector helper: a copy that later writes to the source do not reach.
 */
package unnamed;

public final class kg0 {
    private kg0() {
    }

    /**
     * A new vector with the same components as `vector`.
     */
    public static ya x(ya vector) {
        ya copy = vector.c();
        int size = vector.b();
        for (int index = 0; index < size; index++) {
            copy.e(vector.a(index), index);
        }
        return copy;
    }
}
