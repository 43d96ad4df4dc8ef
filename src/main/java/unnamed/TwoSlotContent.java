/*
 * Lays out an app bar-like column inside default app bar insets padding. Its children are an
 * optional leading slot, an optional trailing slot and a centred box for the main content. Each
 * present slot is wrapped with its own colour and a text style resolved from the theme. Leading
 * and trailing each open a replace group whose key differs by one between the null and non-null
 * cases, so the composer keeps their slots separate when a slot appears or disappears. Both nodes
 * are closed by the two end(true) calls in reverse order of opening.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TwoSlotContent implements Callback2 {
    /**
     * Either slot may be null. A null slot emits nothing apart from its empty replace group.
     */
    public final Callback2 leadingContent, trailingContent;
    public final long leadingColor, trailingColor, contentColor;
    public final ComposableBlock content;

    public TwoSlotContent(Callback2 leadingContent, Callback2 trailingContent, long color,
                          long leadingColor, long trailingColor, long contentColor, ComposableBlock content) {
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.leadingColor = leadingColor;
        this.trailingColor = trailingColor;
        this.contentColor = contentColor;
        this.content = content;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        UiComposer composer = (UiComposer) first;
        int flags = ((Number) second).intValue();
        // The composer decides from the low flag bit and whether the two low bits equal 2. If it
        // declines, skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            UiModifier modifier = FormComponents.insetsPadding(ModifierRoot.INSTANCE, AppBarInsets.DEFAULT);
            ColumnMeasurePolicy columnMeasurePolicy = ColumnPolicies.create(Arrangements.TOP, LayoutConstants.START, composer, 0);
            int keyHash = KeyHashes.current(composer);
            LocalValues locals = composer.currentLocals();
            UiModifier materialized = Modifiers.materialize(composer, modifier);
            NodeFactory factory = UiNodeCompanion.CONSTRUCTOR;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeCompanion.SET_MEASURE_POLICY;
            ComposeSupport.set(composer, setMeasurePolicy, columnMeasurePolicy);
            NodeSetter setLocals = UiNodeCompanion.SET_LOCALS;
            ComposeSupport.set(composer, setLocals, locals);
            NodeSetter setKeyHash = UiNodeCompanion.SET_KEY_HASH;
            // The key hash is written only when inserting or when it differs from the remembered
            // one, which avoids resetting an unchanged node.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposeInline.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeCompanion.SET_MODIFIER;
            ComposeSupport.set(composer, setModifier, materialized);
            composer.startReplaceGroup(346092326);
            composer.end(false);
            Callback2 leading = this.leadingContent;
            if (leading == null) {
                composer.startReplaceGroup(346396529);
            } else {
                composer.startReplaceGroup(346396530);
                TextStyleSpec leadingStyle = TypographyLocals.resolve(CommonRefs.LEADING_TEXT, composer);
                // The remember key for the leading wrapper is fixed, so the wrapper is kept across
                // recompositions for the same call site.
                ComposableBlock leadingBlock = ComposableLambdas.remember(71284337, new SlotWrapper(leading, (byte) 0), composer);
                Layouts.provideStyle(this.leadingColor, leadingStyle, leadingBlock, composer, 384);
            }
            composer.end(false);
            Callback2 trailing = this.trailingContent;
            if (trailing == null) {
                composer.startReplaceGroup(347174009);
            } else {
                composer.startReplaceGroup(347174010);
                TextStyleSpec trailingStyle = TypographyLocals.resolve(CommonRefs.TRAILING_TEXT, composer);
                ComposableBlock trailingBlock = ComposableLambdas.remember(705583346, new SlotWrapper(trailing, (byte) 1), composer);
                Layouts.provideStyle(this.trailingColor, trailingStyle, trailingBlock, composer, 384);
            }
            composer.end(false);
            AxisAlignment centerAlignment = LayoutConstants.CENTER;
            // The content box is centred within the column, and its own box policy aligns children
            // to the top start.
            AlignModifier alignModifier = new AlignModifier(centerAlignment);
            BoxPolicy boxMeasurePolicy = BoxPolicies.create(LayoutConstants.TOP_START, false);
            int boxKeyHash = KeyHashes.current(composer);
            LocalValues boxLocals = composer.currentLocals();
            UiModifier boxModifier = Modifiers.materialize(composer, alignModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeSupport.set(composer, setMeasurePolicy, boxMeasurePolicy);
            ComposeSupport.set(composer, setLocals, boxLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                ComposeInline.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            ComposeSupport.set(composer, setModifier, boxModifier);
            TextStyleSpec contentStyle = TypographyLocals.resolve(CommonRefs.CONTENT_TEXT, composer);
            // Content is always emitted, with the content colour and style provided around it.
            Layouts.provideStyle(this.contentColor, contentStyle, content, composer, 0);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
