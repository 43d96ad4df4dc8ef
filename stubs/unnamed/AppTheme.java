/*
 * Stand-in for material's colour scheme; provide() draws the background so text stays readable.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

import kotlin.Unit;

public final class AppTheme {
    private AppTheme() {
    }

    /**
     * AppColors carries only these ten colour roles, whereas Material 3's ColorScheme has many
     * more, such as secondary, tertiary and their container roles.
     */
    public static final class AppColors {
        public final long background, surface, text, muted, outline, accent, error, primary, onPrimary, scrim;

        AppColors(long background, long surface, long text, long muted, long outline, long accent, long error,
                  long primary, long onPrimary, long scrim) {
            this.background = background;
            this.surface = surface;
            this.text = text;
            this.muted = muted;
            this.outline = outline;
            this.accent = accent;
            this.error = error;
            this.primary = primary;
            this.onPrimary = onPrimary;
            this.scrim = scrim;
        }
    }

    public static final AppColors LIGHT = new AppColors(0xFFF6F7F9L, 0xFFFFFFFFL, 0xFF1B1C1FL, 0xFF5F6368L,
            0xFFD0D4DAL, 0xFF1A73E8L, 0xFFC5221FL, 0xFF1A73E8L, 0xFFFFFFFFL, 0x99000000L);
    public static final AppColors DARK = new AppColors(0xFF121316L, 0xFF1E1F23L, 0xFFE8EAEDL, 0xFFA8ADB4L,
            0xFF3C4043L, 0xFF8AB4F8L, 0xFFF28B82L, 0xFF8AB4F8L, 0xFF0B1A33L, 0xB3000000L);

    private static final ThemeLocal LOCAL = new ThemeLocal(LIGHT);

    private static final NodeSetter SET_BACKGROUND = (node, color) -> {
        UiNode n = (UiNode) node;
        if (!color.equals(n.decoration)) {
            n.decoration = color;
            n.setBackgroundColor((int) ((Long) color).longValue());
        }
        return Unit.INSTANCE;
    };

    public static AppColors colors(UiComposer composer) {
        return (AppColors) composer.consume(LOCAL);
    }

    public static void provide(boolean dark, Callback2 content, UiComposer composer) {
        AppColors colors = dark ? DARK : LIGHT;
        ComposableBlock block = ComposableLambdas.remember(-1034510389, content, composer);
        UiNodeCompanion.startUiNode(composer, BoxPolicies.create(LayoutConstants.TOP_START, false), Sizing.FILL_MAX_SIZE);
        ComposeSupport.set(composer, SET_BACKGROUND, colors.background);
        CompositionLocalKt.CompositionLocalProvider(LOCAL.local.provides(colors), block, composer.composer, 0);
        composer.refresh();
        composer.end(true);
    }
}
