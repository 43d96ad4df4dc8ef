/*
 * Stand-in (Compose UI helpers): inlined key-hash updates and a toString helper.
 */
package unnamed;

public final class ComposeInline {
    private ComposeInline() {
    }

    public static void updateKeyHash(int hash, UiComposer c, int value, NodeSetter setter) {
        c.updateRememberedValue(hash);
        ComposeSupport.set(c, setter, value);
    }

    public static void setKeyHashAndAttach(int hash, UiComposer c, NodeSetter setter, UiComposer attachComposer, AttachHook hook) {
        ComposeSupport.setKeyHash(c, hash, setter);
        ComposeSupport.attach(attachComposer, hook);
    }

    public static String appendAndClose(StringBuilder sb, float value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }
}
