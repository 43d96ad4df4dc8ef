/*
 * Stand-in for material's TopAppBar: a "Back" button and the title.
 */
package unnamed;

public final class Headers {
    private Headers() {
    }

    private static final class BackSlot implements Callback2 {
        final Callback0 onBack;

        BackSlot(Callback0 onBack) {
            this.onBack = onBack;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            UiComposer c = (UiComposer) composer;
            // The navigation slot is a fixed text button labelled Back, while material's TopAppBar
            // shows whatever navigationIcon content it is given.
            FormComponents.emitButton(c, false, "Back", onBack, false, 0L, Texts.resolveColor(c, 0L));
            return kotlin.Unit.INSTANCE;
        }
    }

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
