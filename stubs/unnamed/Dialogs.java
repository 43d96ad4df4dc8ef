/*
 * Stand-in for Compose material's AlertDialog (not served for Android): an overlay node that
 * fills its parent (the section's box, after the section, so it is drawn above it) with a scrim
 * that takes the touches, and the content centred in a card.
 */
package unnamed;

import kotlin.Unit;

public final class Dialogs {
    private Dialogs() {
    }

    /** The scrim colour as a Long; the overlay also swallows clicks meant for the section below. */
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
     * Emits the overlay with content invoked once inside the card (a column, children 12 dp
     * apart). Call it where the dialog shows, inside the caller's own replace group.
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
