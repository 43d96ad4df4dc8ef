/*
 * Stand-in for Compose UI's layout-node companion: factory, setters and emit helpers.
 */
package unnamed;

import kotlin.Unit;

public final class UiNodeCompanion {
    static final UiNodeCompanion INSTANCE = new UiNodeCompanion();

    private UiNodeCompanion() {
    }

    public static final NodeFactory CONSTRUCTOR = () -> new UiNode(UiApplier.currentContext());

    public static final NodeSetter SET_MEASURE_POLICY = (node, policy) -> {
        ((UiNode) node).setMeasurePolicy(policy);
        return Unit.INSTANCE;
    };

    // Kept, not read: the renderer resolves everything in composition.
    public static final NodeSetter SET_LOCALS = (node, locals) -> {
        ((UiNode) node).locals = locals;
        return Unit.INSTANCE;
    };

    public static final NodeSetter SET_KEY_HASH = (node, hash) -> {
        ((UiNode) node).keyHash = ((Number) hash).intValue();
        return Unit.INSTANCE;
    };

    public static final NodeSetter SET_MODIFIER = (node, modifier) -> {
        ((UiNode) node).setModifier((UiModifier) modifier);
        return Unit.INSTANCE;
    };

    public static final AttachHook ON_ATTACH = node -> Unit.INSTANCE;

    static void startUiNode(UiComposer composer, Object policy, UiModifier modifier) {
        startLeaf(composer, CONSTRUCTOR);
        ComposeSupport.set(composer, SET_MEASURE_POLICY, policy);
        ComposeSupport.set(composer, SET_MODIFIER, modifier);
    }

    static void startLeaf(UiComposer composer, NodeFactory factory) {
        // Starts a plain node where Compose UI's Layout starts a reusable one, so these nodes are
        // not recycled inside reusable content.
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
    }
}
