/*
 * Stand-in for material's padding modifiers, OutlinedTextField and Button.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import java.util.Objects;

import kotlin.Unit;

public final class FormComponents {
    private FormComponents() {
    }

    public static UiModifier insetsPadding(UiModifier modifier, AppBarInsets insets) {
        return modifier.withPadding(insets.horizontal, insets.vertical, insets.horizontal, insets.vertical);
    }

    // Bit i of mask set: the i-th float is defaulted (0).
    public static UiModifier padding(UiModifier modifier, float start, float top, float end, float bottom, int mask) {
        return modifier.withPadding((mask & 1) == 0 ? start : 0F, (mask & 2) == 0 ? top : 0F,
                (mask & 4) == 0 ? end : 0F, (mask & 8) == 0 ? bottom : 0F);
    }

    public static UiModifier paddingAll(UiModifier modifier, float all) {
        return modifier.withPadding(all, all, all, all);
    }

    static final class UiTextField extends EditText {
        Callback1 onValueChange;
        KeyboardHandlers handlers;
        FieldIcon icon;
        Boolean errorShown;
        private boolean writing;
        private String known = "";

        UiTextField(Context context) {
            super(context);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The framework also re-sets the same text, e.g. when the input type changes.
                    String text = s.toString();
                    if (!writing && !text.equals(known)) {
                        known = text;
                        if (onValueChange != null) {
                            onValueChange.invoke(text);
                        }
                    }
                }
            });
            setOnEditorActionListener((v, actionId, event) -> {
                boolean done = actionId == EditorInfo.IME_ACTION_DONE
                        || (actionId == EditorInfo.IME_NULL && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && (getImeOptions() & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE);
                // Only the Done action reaches a handler, while foundation's KeyboardActions also
                // has onGo, onSearch, onSend, onNext and onPrevious.
                if (done && handlers != null && handlers.onDone != null) {
                    handlers.onDone.invoke(this);
                    return true;
                }
                return false;
            });
        }

        // Writing only on a difference keeps the cursor where it is.
        void showValue(String value) {
            String s = value == null ? "" : value;
            known = s;
            if (!s.contentEquals(getText())) {
                writing = true;
                try {
                    setText(s);
                    // An outside change puts the cursor at the end, while Compose's String text
                    // fields keep the old selection, clamped to the new length.
                    setSelection(s.length());
                } finally {
                    writing = false;
                }
            }
        }
    }

    private static final NodeFactory FIELD_FACTORY = () -> new UiTextField(UiApplier.currentContext());

    private static final NodeSetter SET_FIELD_VALUE = (view, value) -> {
        ((UiTextField) view).showValue((String) value);
        return Unit.INSTANCE;
    };

    private static final NodeSetter SET_ON_VALUE_CHANGE = (view, callback) -> {
        ((UiTextField) view).onValueChange = (Callback1) callback;
        return Unit.INSTANCE;
    };

    private static final NodeSetter SET_HANDLERS = (view, handlers) -> {
        ((UiTextField) view).handlers = (KeyboardHandlers) handlers;
        return Unit.INSTANCE;
    };

    private static final NodeSetter SET_HINT = (view, hint) -> {
        UiTextField v = (UiTextField) view;
        CharSequence current = v.getHint();
        if (!Objects.equals(hint, current == null ? null : current.toString())) {
            v.setHint((String) hint);
        }
        return Unit.INSTANCE;
    };

    private static final NodeSetter SET_HINT_COLOR = (view, color) -> {
        UiTextField v = (UiTextField) view;
        int argb = ((Number) color).intValue();
        if (v.getCurrentHintTextColor() != argb) {
            v.setHintTextColor(argb);
        }
        return Unit.INSTANCE;
    };

    private static final NodeSetter SET_ICON = (view, value) -> {
        UiTextField v = (UiTextField) view;
        FieldIcon icon = (FieldIcon) value;
        if (icon != v.icon) {
            v.icon = icon;
            if (icon == null) {
                v.setCompoundDrawablesRelative(null, null, null, null);
            } else {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(icon == FieldIcon.User ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
                shape.setColor(icon == FieldIcon.User ? 0xFF34A853 : 0xFFF9AB00);
                int size = Math.round(20F * v.getResources().getDisplayMetrics().density);
                shape.setBounds(0, 0, size, size);
                v.setCompoundDrawablesRelative(shape, null, null, null);
                v.setCompoundDrawablePadding(size / 2);
            }
        }
        return Unit.INSTANCE;
    };

    private static final NodeSetter SET_INPUT_TYPE = (view, type) -> {
        UiTextField v = (UiTextField) view;
        int inputType = ((Number) type).intValue();
        if (v.getInputType() != inputType) {
            v.setInputType(inputType);
        }
        return Unit.INSTANCE;
    };

    private static final NodeSetter SET_IME_OPTIONS = (view, options) -> {
        UiTextField v = (UiTextField) view;
        int imeOptions = ((Number) options).intValue();
        if (v.getImeOptions() != imeOptions) {
            v.setImeOptions(imeOptions);
        }
        return Unit.INSTANCE;
    };

    private static final NodeSetter SET_ERROR_TINT = (view, color) -> {
        UiTextField v = (UiTextField) view;
        long argb = (Long) color;
        Boolean shown = argb != 0L;
        if (!shown.equals(v.errorShown)) {
            v.errorShown = shown;
            v.setBackgroundTintList(argb == 0L ? null : ColorStateList.valueOf((int) argb));
        }
        return Unit.INSTANCE;
    };

    private static int inputType(KeyboardConfig keyboard, boolean singleLine) {
        int type;
        switch (keyboard == null ? 0 : keyboard.keyboardType) {
            case 3:
                type = InputType.TYPE_CLASS_NUMBER;
                break;
            case 4:
                type = InputType.TYPE_CLASS_PHONE;
                break;
            case 5:
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
                break;
            case 6:
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            case 7:
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case 8:
                type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                break;
            case 9:
                type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                break;
            default:
                type = InputType.TYPE_CLASS_TEXT;
                break;
        }
        if (!singleLine && (type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT) {
            type |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }
        return type;
    }

    private static int imeOptions(KeyboardConfig keyboard, boolean singleLine) {
        int options;
        switch (keyboard == null ? -1 : keyboard.imeAction) {
            case 0:
                options = EditorInfo.IME_ACTION_NONE;
                break;
            case 2:
                options = EditorInfo.IME_ACTION_GO;
                break;
            case 3:
                options = EditorInfo.IME_ACTION_SEARCH;
                break;
            case 4:
                options = EditorInfo.IME_ACTION_SEND;
                break;
            case 5:
                options = EditorInfo.IME_ACTION_PREVIOUS;
                break;
            case 6:
                options = EditorInfo.IME_ACTION_NEXT;
                break;
            case 7:
                options = EditorInfo.IME_ACTION_DONE;
                break;
            default:
                options = singleLine ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED;
                break;
        }
        if (keyboard != null && keyboard.keyboardType == 2) {
            options |= EditorInfo.IME_FLAG_FORCE_ASCII;
        }
        return options;
    }

    /**
     * The modifier and trailing arguments are ignored and the column always fills the width,
     * whereas material's OutlinedTextField applies the modifier it is given.
     */
    public static void textField(String value, Callback1 onValueChange, String label, FieldIcon icon, Object modifier,
                                 KeyboardConfig keyboard, KeyboardHandlers handlers, boolean singleLine, String placeholder,
                                 String error, Object trailing, UiComposer composer, int changed, int mask) {
        AppTheme.AppColors colors = AppTheme.colors(composer);
        TypeScale type = (TypeScale) composer.consume(TypographyLocals.LOCAL);
        ColumnMeasurePolicy policy = ColumnPolicies.create(new SpacedArrangement(4F, new SpacingAligner((byte) 0)), LayoutConstants.START, composer, 0);
        UiNodeCompanion.startUiNode(composer, policy, ModifierRoot.INSTANCE.withFill(true, false));
        // The label is a separate Text above the field, not the floating label that material's
        // OutlinedTextField draws in its border.
        Texts.emit(composer, label, error == null ? colors.muted : colors.error, type.body, true);
        UiNodeCompanion.startLeaf(composer, FIELD_FACTORY);
        ComposeSupport.set(composer, SET_ON_VALUE_CHANGE, onValueChange);
        ComposeSupport.set(composer, SET_HANDLERS, handlers);
        ComposeSupport.set(composer, SET_INPUT_TYPE, inputType(keyboard, singleLine));
        ComposeSupport.set(composer, SET_IME_OPTIONS, imeOptions(keyboard, singleLine));
        ComposeSupport.set(composer, SET_FIELD_VALUE, value);
        ComposeSupport.set(composer, SET_HINT, placeholder);
        ComposeSupport.set(composer, SET_HINT_COLOR, (int) colors.muted);
        ComposeSupport.set(composer, SET_ICON, icon);
        ComposeSupport.set(composer, Texts.SET_COLOR, (int) colors.text);
        ComposeSupport.set(composer, Texts.SET_STYLE, type.body);
        ComposeSupport.set(composer, SET_ERROR_TINT, error == null ? 0L : colors.error);
        composer.end(true);
        // Always emitted (no conditional emission), hidden without an error.
        Texts.emit(composer, error == null ? "" : error, colors.error, type.body, error != null);
        composer.end(true);
    }

    static final class UiButton extends Button {
        Callback0 onClick;
        boolean busy;
        Long colors;

        UiButton(Context context) {
            super(context);
            setAllCaps(false);
            setOnClickListener(v -> {
                if (!busy && onClick != null) {
                    onClick.invoke();
                }
            });
        }
    }

    private static final NodeFactory BUTTON_FACTORY = () -> new UiButton(UiApplier.currentContext());

    private static final NodeFactory WIDE_BUTTON_FACTORY = () -> {
        UiButton button = new UiButton(UiApplier.currentContext());
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    };

    private static final NodeSetter SET_ON_CLICK = (view, onClick) -> {
        ((UiButton) view).onClick = (Callback0) onClick;
        return Unit.INSTANCE;
    };

    private static final NodeSetter SET_BUTTON_COLORS = (view, packed) -> {
        UiButton v = (UiButton) view;
        if (!packed.equals(v.colors)) {
            v.colors = (Long) packed;
            long p = (Long) packed;
            int background = (int) (p >>> 32);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(12F * v.getResources().getDisplayMetrics().density);
            drawable.setColor(background);
            v.setBackground(drawable);
            v.setTextColor((int) p);
        }
        return Unit.INSTANCE;
    };

    private static final NodeSetter SET_BUSY = (view, value) -> {
        UiButton v = (UiButton) view;
        boolean busy = (Boolean) value;
        if (busy != v.busy) {
            v.busy = busy;
            v.setEnabled(!busy);
            v.setAlpha(busy ? 0.6F : 1F);
            if (busy) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(v.getCurrentTextColor());
                int size = Math.round(10F * v.getResources().getDisplayMetrics().density);
                dot.setBounds(0, 0, size, size);
                v.setCompoundDrawablesRelative(null, null, dot, null);
                v.setCompoundDrawablePadding(size);
            } else {
                v.setCompoundDrawablesRelative(null, null, null, null);
            }
        }
        return Unit.INSTANCE;
    };

    /**
     * The modifier argument is ignored and the button always fills the width, while Compose's
     * Button applies the modifier it is given.
     */
    public static void primaryButton(String text, Callback0 onClick, Object modifier, boolean unused4, boolean busy,
                                     boolean unused6, Object unused7, UiComposer composer, int changed, int mask) {
        AppTheme.AppColors colors = AppTheme.colors(composer);
        emitButton(composer, true, text, onClick, busy, colors.primary, colors.onPrimary);
    }

    static void emitButton(UiComposer composer, boolean wide, String text, Callback0 onClick, boolean busy, long background, long textColor) {
        UiNodeCompanion.startLeaf(composer, wide ? WIDE_BUTTON_FACTORY : BUTTON_FACTORY);
        ComposeSupport.set(composer, Texts.SET_TEXT, text);
        ComposeSupport.set(composer, SET_ON_CLICK, onClick);
        ComposeSupport.set(composer, SET_BUTTON_COLORS, ((background & 0xFFFFFFFFL) << 32) | (textColor & 0xFFFFFFFFL));
        ComposeSupport.set(composer, SET_BUSY, busy);
        composer.end(true);
    }
}
