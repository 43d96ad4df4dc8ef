/*
 * Stand-in (Compose runtime adapter): the project's name for the real
 * androidx.compose.runtime.Composer. There is one UiComposer per real Composer; every call is
 * handed on to that composer, so slots, groups, nodes, remember and restart scopes are the real
 * runtime's. The public fields inserting and compoundKeyHash mirror the real composer and are
 * refreshed after every group start or end and every node call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;

import java.util.WeakHashMap;

public final class UiComposer {
    // One adapter per real composer. Entries are dropped when the host disposes its composition.
    private static final WeakHashMap<Composer, UiComposer> adapters = new WeakHashMap<>();

    public final Composer composer;
    /** True while the real composer inserts new groups (copied from Composer.getInserting()). */
    public boolean inserting;
    /** The real composer's compound key hash (Composer.getCompositeKeyHashCode()). */
    public long compoundKeyHash;

    private UiComposer(Composer composer) {
        this.composer = composer;
        refresh();
    }

    /** The adapter of a real composer, created on first use; its fields are refreshed. */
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

    // Called by the host when its composition is disposed.
    static void release(Composer composer) {
        synchronized (adapters) {
            adapters.remove(composer);
        }
    }

    /** Copies the real composer's inserting flag and compound key hash into the fields. */
    public void refresh() {
        inserting = composer.getInserting();
        compoundKeyHash = composer.getCompositeKeyHashCode();
    }

    public UiComposer startRestartGroup(int key) {
        composer.startRestartGroup(key);
        refresh();
        return this;
    }

    /** The real restart scope of the group just closed, or null when it has none. */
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

    /**
     * The callers pass (force bit, parameters may have changed); the real composer takes them in
     * the other order.
     */
    public boolean shouldExecute(int force, boolean parametersChanged) {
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

    /** end(true) closes a node (endNode); end(false) closes a replace group. */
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
