/*
 * Stand-in for Compose UI's Modifier: an immutable value, so equal ones skip node updates.
 */
package unnamed;

import java.util.Objects;

/**
 * Merges calls into flat fields, so their order is lost; Compose's Modifier is an ordered chain
 * where, say, padding before or after a size gives different results.
 */
public class UiModifier {
    float padStart, padTop, padEnd, padBottom;
    boolean fillWidth, fillHeight;
    float height = Float.NaN;
    Scrolling.ScrollState scroll;
    AxisAlignment align;

    UiModifier() {
    }

    UiModifier copy() {
        UiModifier m = new UiModifier();
        m.padStart = padStart;
        m.padTop = padTop;
        m.padEnd = padEnd;
        m.padBottom = padBottom;
        m.fillWidth = fillWidth;
        m.fillHeight = fillHeight;
        m.height = height;
        m.scroll = scroll;
        m.align = align;
        return m;
    }

    UiModifier withPadding(float start, float top, float end, float bottom) {
        UiModifier m = copy();
        m.padStart += start;
        m.padTop += top;
        m.padEnd += end;
        m.padBottom += bottom;
        return m;
    }

    UiModifier withFill(boolean width, boolean height) {
        UiModifier m = copy();
        m.fillWidth |= width;
        m.fillHeight |= height;
        return m;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UiModifier)) {
            return false;
        }
        UiModifier m = (UiModifier) o;
        return padStart == m.padStart && padTop == m.padTop && padEnd == m.padEnd && padBottom == m.padBottom
                && fillWidth == m.fillWidth && fillHeight == m.fillHeight
                && Float.compare(height, m.height) == 0 && scroll == m.scroll && align == m.align;
    }

    @Override
    public int hashCode() {
        return Objects.hash(padStart, padTop, padEnd, padBottom, fillWidth, fillHeight, height,
                System.identityHashCode(scroll), System.identityHashCode(align));
    }
}
