/*
 * Holds one relative reflective quadratic path command as an immutable dx/dy pair with value
 * equality.
 */
package unnamed;

public final class RelativeReflectiveQuadTo extends PathCommand {
    public final float dx;
    public final float dy;

    public RelativeReflectiveQuadTo(float dx, float dy) {
        super(1);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeReflectiveQuadTo)) {
            return false;
        }
        RelativeReflectiveQuadTo b = (RelativeReflectiveQuadTo) other;
        // Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f distinct, matching
        // Float.hashCode below.
        if (Float.compare(this.dx, b.dx) != 0) {
            return false;
        }
        return Float.compare(this.dy, b.dy) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the hash of dx plus the hash of dy. Equal pairs always hash alike.
        return Float.hashCode(this.dy) + ((Float.hashCode(this.dx) + 0) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeReflectiveQuadTo(dx=");
        sb.append(this.dx);
        sb.append(", dy=");
        return ComposeInline.appendAndClose(sb, this.dy, ')');
    }
}
