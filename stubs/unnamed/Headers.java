/*
 * Stand-in for Compose material's TopAppBar (not served for Android): a screen's title bar laid
 * out through the first commit's TwoSlotContent, with a "Back" button (missing icon: a word) in
 * the leading slot and the title as the content.
 */
package unnamed;

public final class Headers {
    private Headers() {
    }

    /** The leading slot: a plain button with the word "Back" calling onBack. */
    private static final class BackSlot implements Callback2 {
        final Callback0 onBack;

        BackSlot(Callback0 onBack) {
            this.onBack = onBack;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            UiComposer c = (UiComposer) composer;
            FormComponents.emitButton(c, false, "Back", onBack, false, 0L, Texts.resolveColor(c, 0L));
            return kotlin.Unit.INSTANCE;
        }
    }

    /** The content: the title in the provided colour and style. */
    private static final class TitleText implements Callback2 {
        final String title;

        TitleText(String title) {
            this.title = title;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            UiComposer c = (UiComposer) composer;
            Texts.emit(c, title, Texts.resolveColor(c, 0L), (TextStyleSpec) c.consume(Layouts.TEXT_STYLE), true);
            return kotlin.Unit.INSTANCE;
        }
    }

    public static void screenTitleBar(String title, Callback0 onBack, UiComposer composer, int changed) {
        AppTheme.AppColors colors = AppTheme.colors(composer);
        ComposableBlock titleBlock = ComposableLambdas.remember(-1395478841, new TitleText(title), composer);
        new TwoSlotContent(new BackSlot(onBack), null, colors.surface, colors.accent, colors.text, colors.text, titleBlock)
                .invoke(composer, 0);
    }
}
