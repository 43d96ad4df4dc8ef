/*
 * Stand-in (Compose runtime): one per real Composer, handing calls on; fields refreshed after each.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;

import java.util.WeakHashMap;

public final class UiComposer {
    private static final WeakHashMap<Composer, UiComposer> adapters = new WeakHashMap<>();

    public final Composer composer;
    /**
     * Unlike the real composer's live inserting and compoundKeyHash properties, these two fields
     * are cached copies. Only refresh and isInserting update them, so after calls such as changed,
     * consume or rememberedValue they keep their earlier values.
     */
    public boolean inserting;
    public long compoundKeyHash;

    private UiComposer(Composer composer) {
        this.composer = composer;
        refresh();
    }

    public static UiComposer of(Composer composer) {
        UiComposer adapter;
        synchronized (adapters) {
            adapter = adapters.get(composer);
            if (adapter == null) {
                adapter = new UiComposer(composer);
                adapters.put(composer, adapter);
                return adapter;
            }
        }
        adapter.refresh();
        return adapter;
    }

    static void release(Composer composer) {
        synchronized (adapters) {
            adapters.remove(composer);
        }
    }

    public void refresh() {
        inserting = composer.getInserting();
        compoundKeyHash = composer.getCompositeKeyHashCode();
    }

    public UiComposer startRestartGroup(int key) {
        composer.startRestartGroup(key);
        refresh();
        return this;
    }

    public ScopeUpdate endRestartGroup() {
        ScopeUpdateScope scope = composer.endRestartGroup();
        refresh();
        return scope == null ? null : new ScopeUpdate(scope);
    }

    public boolean changed(Object value) {
        return composer.changed(value);
    }

    public boolean changed(boolean value) {
        return composer.changed(value);
    }

    public boolean changedInt(int value) {
        return composer.changed(value);
    }

    public boolean changedInstance(Object value) {
        return composer.changedInstance(value);
    }

    public boolean shouldExecute(int force, boolean parametersChanged) {
        // The real composer takes the arguments in the other order.
        return composer.shouldExecute(parametersChanged, force);
    }

    public void startDefaults() {
        composer.startDefaults();
        refresh();
    }

    public void endDefaults() {
        composer.endDefaults();
        refresh();
    }

    public boolean isDefaultsInvalid() {
        return composer.getDefaultsInvalid();
    }

    public void skipToGroupEnd() {
        composer.skipToGroupEnd();
        refresh();
    }

    public void startReplaceGroup(int key) {
        composer.startReplaceGroup(key);
        refresh();
    }

    public void endReplaceGroup() {
        composer.endReplaceGroup();
        refresh();
    }

    public void end(boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        refresh();
    }

    public Object consume(CompositionLocal local) {
        return composer.consume(local);
    }

    public Object consume(ThemeLocal local) {
        return composer.consume(local.local);
    }

    public Object rememberedValue() {
        return composer.rememberedValue();
    }

    public void updateRememberedValue(Object value) {
        composer.updateRememberedValue(value);
    }

    public LocalValues currentLocals() {
        return new LocalValues(composer.getCurrentCompositionLocalMap());
    }

    public void startNode() {
        composer.startNode();
        refresh();
    }

    public void startReusableNode() {
        composer.startReusableNode();
        refresh();
    }

    public boolean isInserting() {
        inserting = composer.getInserting();
        return inserting;
    }

    public void createNode(NodeFactory factory) {
        composer.createNode(factory);
        refresh();
    }

    public void useNode() {
        composer.useNode();
        refresh();
    }

    public void endNode() {
        composer.endNode();
        refresh();
    }
}
