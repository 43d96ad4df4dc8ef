/*
 * Settings setters by kind: 4 enabled flag, 5 theme, 6 language.
 */
package unnamed;

public final class SecondaryAction implements Callback1 {
    public final byte kind;
    public final SecondaryHelper helper;

    public SecondaryAction(SecondaryHelper helper, byte kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public Object invoke(Object value) {
        // The kind picks both the setter and the cast applied to value; a value of another type
        // throws ClassCastException, and for kind 4 a null value throws on unboxing.
        switch (kind) {
            case 4:
                helper.setEnabled((Boolean) value);
                return kotlin.Unit.INSTANCE;
            case 5:
                helper.setTheme((ThemeMode) value);
                return kotlin.Unit.INSTANCE;
            case 6:
                helper.setLanguage((String) value);
                return kotlin.Unit.INSTANCE;
            // Only kinds 4, 5 and 6 are handled; any other kind fails on its first invoke, not
            // when the action is constructed.
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
