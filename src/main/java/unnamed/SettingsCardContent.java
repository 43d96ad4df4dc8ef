/*
 * The body of one settings card, by kind: 0 the first card's switch, 1 the theme choice, 2 the
 * language choice. The setter receives the new value.
 */
package unnamed;

public final class SettingsCardContent implements Callback2 {
    public final byte kind;
    public final SettingsModel model;
    public final Callback1 setter;

    /** Kind 0 (switch) or 1 (theme). */
    public SettingsCardContent(SettingsModel model, Callback1 setter, byte kind) {
        this.kind = kind;
        this.model = model;
        this.setter = setter;
    }

    /** Kind 2 (language). */
    public SettingsCardContent(Callback1 setter, SettingsModel model) {
        this.kind = 2;
        this.model = model;
        this.setter = setter;
    }

    /** `composer` is the UiComposer and `changed` its change flags. */
    @Override
    public Object invoke(Object composer, Object changed) {
        throw new UnsupportedOperationException("gap");
    }
}
