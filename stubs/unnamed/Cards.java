/*
 * Stand-in for material's Card: a full-width column on a rounded, bordered surface.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import java.util.Objects;

import kotlin.Unit;

public final class Cards {
    private Cards() {
    }

    private static final class Frame {
        final float radius;
        final long color;
        final float borderWidth;
        final long borderColor;

        Frame(Shapes.Shape shape, long color, Borders.Stroke border) {
            this.radius = shape == null ? 0F : shape.radius;
            this.color = color;
            this.borderWidth = border == null ? 0F : border.width;
            this.borderColor = border == null ? 0L : border.color;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Frame)) {
                return false;
            }
            Frame f = (Frame) o;
            return f.radius == radius && f.color == color && f.borderWidth == borderWidth && f.borderColor == borderColor;
        }

        @Override
        public int hashCode() {
            return Objects.hash(radius, color, borderWidth, borderColor);
        }
    }

    private static final NodeSetter SET_FRAME = (node, value) -> {
        UiNode n = (UiNode) node;
        Frame frame = (Frame) value;
        if (!frame.equals(n.decoration)) {
            n.decoration = frame;
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(n.px(frame.radius));
            drawable.setColor((int) frame.color);
            if (frame.borderWidth > 0F) {
                drawable.setStroke(Math.max(1, n.px(frame.borderWidth)), (int) frame.borderColor);
            }
            n.setBackground(drawable);
        }
        return Unit.INSTANCE;
    };

    // The mask is ignored: it does not match the given arguments.
    public static void card(Object modifier, Shapes.Shape shape, long color, float elevation, Borders.Stroke border,
                            ComposableBlock content, UiComposer composer, int changed, int mask) {
        UiModifier base = modifier instanceof UiModifier ? (UiModifier) modifier : ModifierRoot.INSTANCE;
        // The elevation argument is never passed on, so no shadow or tonal change is drawn, unlike
        // material's Card.
        startCard(composer, base, shape, color, border, 0F);
        content.invoke(composer.composer, 0);
        composer.end(true);
    }

    static void startCard(UiComposer composer, UiModifier modifier, Shapes.Shape shape, long color, Borders.Stroke border, float spacing) {
        float inset = border == null ? 0F : border.width;
        // Material's Card neither fills the width nor pads its content by the border width; this
        // stub does both.
        UiModifier m = modifier.withFill(true, false).withPadding(inset, inset, inset, inset);
        ColumnMeasurePolicy policy = ColumnPolicies.create(new SpacedArrangement(spacing, new SpacingAligner((byte) 0)), LayoutConstants.START, composer, 0);
        UiNodeCompanion.startUiNode(composer, policy, m);
        ComposeSupport.set(composer, SET_FRAME, new Frame(shape, color, border));
    }
}
