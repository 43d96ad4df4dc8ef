/*
 * Animation vector helper: an independent copy.
 */
package unnamed;

public final class kg0 {
    private kg0() {
    }

    public static ya x(ya vector) {
        ya copy = vector.c();
        int size = vector.b();
        for (int index = 0; index < size; index++) {
            copy.e(vector.a(index), index);
        }
        return copy;
    }
}
