/*
 * Stand-in for material's Text: one TextView, written only on a change.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;

public final class Texts {
    private Texts() {
    }

    static final NodeFactory TEXT_FACTORY = () -> new TextView(UiApplier.currentContext());

    static final NodeSetter SET_TEXT = (view, text) -> {
        TextView v = (TextView) view;
        String s = text == null ? "" : text.toString();
        if (!s.contentEquals(v.getText())) {
            v.setText(s);
        }
        return Unit.INSTANCE;
    };

    static final NodeSetter SET_COLOR = (view, color) -> {
        TextView v = (TextView) view;
        int argb = ((Number) color).intValue();
        if (v.getCurrentTextColor() != argb) {
            v.setTextColor(argb);
        }
        return Unit.INSTANCE;
    };

    static final NodeSetter SET_STYLE = (view, value) -> {
        TextView v = (TextView) view;
        TextStyleSpec style = (TextStyleSpec) value;
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.fontSizeSp, v.getResources().getDisplayMetrics());
        if (v.getTextSize() != px) {
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSizeSp);
        }
        Typeface typeface = v.getTypeface();
        boolean bold = typeface != null && typeface.isBold();
        if (bold != style.bold) {
            v.setTypeface(style.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        return Unit.INSTANCE;
    };

    static final NodeSetter SET_VISIBLE = (view, visible) -> {
        View v = (View) view;
        int visibility = (Boolean) visible ? View.VISIBLE : View.GONE;
        if (v.getVisibility() != visibility) {
            v.setVisibility(visibility);
        }
        return Unit.INSTANCE;
    };

    /**
     * Only text, color and style reach the TextView; modifier, font size, letter spacing, weight,
     * line height, overflow, wrapping and line limits are ignored, though material's Text applies
     * them.
     */
    public static void text(String text, Object modifier, long color, long fontSize, long letterSpacing, Object fontWeight,
                            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyleSpec style,
                            UiComposer composer, int changed, int changed1, int mask) {
        emit(composer, text, resolveColor(composer, (mask & 4) == 0 ? color : 0L), style, true);
    }

    static long resolveColor(UiComposer composer, long color) {
        if (color != 0L) {
            return color;
        }
        long provided = (Long) composer.consume(Layouts.CONTENT_COLOR);
        return provided != 0L ? provided : AppTheme.colors(composer).text;
    }

    static void emit(UiComposer composer, String text, long color, TextStyleSpec style, boolean visible) {
        UiNodeCompanion.startLeaf(composer, TEXT_FACTORY);
        ComposeSupport.set(composer, SET_TEXT, text);
        ComposeSupport.set(composer, SET_COLOR, (int) color);
        ComposeSupport.set(composer, SET_STYLE, style);
        ComposeSupport.set(composer, SET_VISIBLE, visible);
        composer.end(true);
    }
}
