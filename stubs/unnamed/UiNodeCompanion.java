/*
 * Stand-in for Compose UI's layout-node companion (not served for Android): the factory and the
 * setters the first-commit code applies to every UiNode it emits, plus the two emission helpers
 * the renderer's own components use (open a UiNode, open a leaf view).
 */
package unnamed;

import kotlin.Unit;

public final class UiNodeCompanion {
    static final UiNodeCompanion INSTANCE = new UiNodeCompanion();

    private UiNodeCompanion() {
    }

    /** Builds a UiNode with the Context of the applier that is applying changes. */
    public static final NodeFactory CONSTRUCTOR = () -> new UiNode(UiApplier.currentContext());

    /** A ColumnMeasurePolicy or a BoxPolicy. */
    public static final NodeSetter SET_MEASURE_POLICY = (node, policy) -> {
        ((UiNode) node).setMeasurePolicy(policy);
        return Unit.INSTANCE;
    };

    /** The locals at the node (kept, not read: the renderer resolves everything in composition). */
    public static final NodeSetter SET_LOCALS = (node, locals) -> {
        ((UiNode) node).locals = locals;
        return Unit.INSTANCE;
    };

    public static final NodeSetter SET_KEY_HASH = (node, hash) -> {
        ((UiNode) node).keyHash = ((Number) hash).intValue();
        return Unit.INSTANCE;
    };

    /** A UiModifier (null means none). */
    public static final NodeSetter SET_MODIFIER = (node, modifier) -> {
        ((UiNode) node).setModifier((UiModifier) modifier);
        return Unit.INSTANCE;
    };

    /** Nothing to initialise on a view. */
    public static final AttachHook ON_ATTACH = node -> Unit.INSTANCE;

    /**
     * Opens a UiNode at this position (created when inserting, reused otherwise) and sets its
     * policy and modifier. The caller emits the children and closes it with end(true).
     */
    static void startUiNode(UiComposer composer, Object policy, UiModifier modifier) {
        startLeaf(composer, CONSTRUCTOR);
        ComposeSupport.set(composer, SET_MEASURE_POLICY, policy);
        ComposeSupport.set(composer, SET_MODIFIER, modifier);
    }

    /**
     * Opens a node made by factory (created when inserting, reused otherwise). The caller applies
     * its setters and closes it with end(true).
     */
    static void startLeaf(UiComposer composer, NodeFactory factory) {
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
    }
}
