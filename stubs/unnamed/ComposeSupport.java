/*
 * Stand-in (Compose UI helpers): node setters, attach hooks and string resources.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import kotlin.Unit;

public final class ComposeSupport {
    private ComposeSupport() {
    }

    /**
     * Applies on every call, unlike Compose's Updater.set, which applies only while inserting or
     * when the remembered value has changed.
     */
    public static void set(UiComposer c, NodeSetter setter, Object value) {
        c.composer.<Object, Object>apply(value, (node, v) -> {
            setter.invoke(node, v);
            return Unit.INSTANCE;
        });
    }

    public static void setKeyHash(UiComposer c, Integer hash, NodeSetter setter) {
        if (c.composer.getInserting() || !Objects.equals(c.composer.rememberedValue(), hash)) {
            c.composer.updateRememberedValue(hash);
            set(c, setter, hash);
        }
    }

    public static void attach(UiComposer c, AttachHook hook) {
        if (c.composer.getInserting()) {
            c.composer.<Object, Object>apply(Unit.INSTANCE, (node, unit) -> {
                hook.invoke(node);
                return Unit.INSTANCE;
            });
        }
    }

    public static String stringResource(int id, UiComposer c) {
        Context context = (Context) c.consume(ContextLocals.localContext);
        return context.getResources().getString(id);
    }

    public static String formattedString(int id, Object[] args, UiComposer c) {
        Context context = (Context) c.consume(ContextLocals.localContext);
        return context.getResources().getString(id, args);
    }
}
