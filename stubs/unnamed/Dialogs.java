/*
 * Stand-in for material's AlertDialog: a scrim taking the touches, the content in a card.
 */
package unnamed;

import kotlin.Unit;

public final class Dialogs {
    private Dialogs() {
    }

    private static final NodeSetter SET_SCRIM = (node, color) -> {
        UiNode n = (UiNode) node;
        if (!color.equals(n.decoration)) {
            n.decoration = color;
            n.setBackgroundColor((int) ((Long) color).longValue());
            n.setClickable(true);
        }
        return Unit.INSTANCE;
    };

    /**
     * Draws inside the caller's own layout, unlike material's AlertDialog, which shows its content
     * in a separate dialog window.
     */
    public static void overlay(Callback2 content, UiComposer composer) {
        AppTheme.AppColors colors = AppTheme.colors(composer);
        UiNodeCompanion.startUiNode(composer, BoxPolicies.create(LayoutConstants.CENTER, false),
                Sizing.FILL_MAX_SIZE.withPadding(24F, 24F, 24F, 24F));
        ComposeSupport.set(composer, SET_SCRIM, colors.scrim);
        Cards.startCard(composer, ModifierRoot.INSTANCE.withPadding(20F, 20F, 20F, 20F), Shapes.rounded(20F), colors.surface,
                Borders.stroke(1F, colors.outline), 12F);
        content.invoke(composer, 0);
        composer.end(true);
        composer.end(true);
    }
}
