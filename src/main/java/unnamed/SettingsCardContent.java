/*
 * A settings card's body by kind: 0 switch, 1 theme, 2 language.
 */
package unnamed;

import com.rapidrabbit.app.R;

public final class SettingsCardContent implements Callback2 {
    public final byte kind;
    public final SettingsModel model;
    public final Callback1 setter;

    public SettingsCardContent(SettingsModel model, Callback1 setter, byte kind) {
        this.kind = kind;
        this.model = model;
        this.setter = setter;
    }

    /**
     * This constructor fixes kind 2, so it always builds the language card.
     */
    public SettingsCardContent(Callback1 setter, SettingsModel model) {
        this.kind = 2;
        this.model = model;
        this.setter = setter;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        // Kind 0 is the switch card and 1 the theme card; any other kind falls through to the
        // language card.
        switch (kind) {
            case 0:
                SettingsScreens.text(ComposeSupport.stringResource(R.string.settings_kill_switch, c), true, 0L, c);
                SettingsScreens.text(ComposeSupport.stringResource(R.string.settings_kill_switch_body, c), false, AppTheme.colors(c).muted, c);
                // One button whose label shows the current state. A click passes the opposite of
                // model.enabled, so the setter receives a Boolean, and the card shows the change
                // only once it is given a new model.
                SettingsScreens.choice(ComposeSupport.stringResource(model.enabled ? R.string.settings_on : R.string.settings_off, c),
                        model.enabled, () -> setter.invoke(!model.enabled), c);
                break;
            case 1:
                int[] labels = {R.string.theme_system, R.string.theme_light, R.string.theme_dark};
                for (ThemeMode theme : ThemeMode.values()) {
                    // labels is indexed by ordinal, so the ThemeMode constants must sit in the
                    // order System, Light, Dark, with no more than three. The matching button is
                    // highlighted through model.theme == theme.
                    SettingsScreens.choice(ComposeSupport.stringResource(labels[theme.ordinal()], c), model.theme == theme,
                            () -> setter.invoke(theme), c);
                }
                break;
            default:
                String[] tags = {"", "en", "fa"};
                int[] names = {R.string.language_system, R.string.language_english, R.string.language_persian};
                // tags and names are parallel arrays matched by index. The setter receives the
                // chosen tag string, and the empty tag is the first choice.
                for (int i = 0; i < tags.length; i++) {
                    String tag = tags[i];
                    SettingsScreens.choice(ComposeSupport.stringResource(names[i], c), tag.equals(model.language), () -> setter.invoke(tag), c);
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
