/*
 * Draws either the settings screen or the profile form, depending on which constructor built the
 * instance. The settings constructor sets kind to 0 and the profile constructor sets it to 1.
 * invoke switches on kind, casts the shared Object fields back to the types that constructor
 * stored, and emits UI through the passed UiComposer. The settings branch opens a scrolling column
 * with a title bar, then a padded inner column of cards and headings. The profile branch lays out
 * a phone line, username and email fields with validation shown only once the verified state is
 * true, a hint, an optional save error and a finish button.
 */
package unnamed;

import com.rapidrabbit.app.R;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ComposeScreenLambda implements TriFunction {
    /**
     * Selects the branch in invoke: 0 means settings and any other value means profile. It is
     * final and set once by the constructor that was used.
     */
    public final byte kind;
    public final Object model;
    /**
     * These three fields hold Callback1 callbacks for the settings screen and
     * StateHolder instances for the profile screen. invoke casts them back according to
     * kind, so a mismatch between kind and the stored types would fail with ClassCastException.
     */
    public final Object usernameOrSettings;
    public final Object emailOrSettings;
    public final Object verifiedOrSettings;

    // Profile screen
    public ComposeScreenLambda(UserState model, StateHolder usernameOrSettings, Callback0 onBack, StateHolder emailOrSettings, StateHolder verifiedOrSettings) {
        kind = 1;
        this.model = model;
        this.usernameOrSettings = usernameOrSettings;
        this.onBack = onBack;
        this.emailOrSettings = emailOrSettings;
        this.verifiedOrSettings = verifiedOrSettings;
    }

    /**
     * Used as the title bar's back action on the settings screen. On the profile screen it serves
     * as both the email keyboard's done action and the finish button's click.
     */
    public final Callback0 onBack;

    // Settings screen
    public ComposeScreenLambda(Callback0 onBack, SettingsModel model, Callback1 usernameOrSettings, Callback1 emailOrSettings, Callback1 verifiedOrSettings) {
        kind = 0;
        this.model = model;
        this.usernameOrSettings = usernameOrSettings;
        this.emailOrSettings = emailOrSettings;
        this.verifiedOrSettings = verifiedOrSettings;
        this.onBack = onBack;
    }

    /**
     * The three arguments are the content scope, the composer and an int bit mask. The method
     * always returns the unit result, so its output is only what it emits into the composer.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        byte kind = this.kind;
        Unit u = Unit.INSTANCE;
        ModifierRoot baseModifier = ModifierRoot.INSTANCE;
        switch (kind) {
            case 0: {
                SettingsModel model = (SettingsModel) this.model;
                Callback1 usernameOrSettings = (Callback1) this.usernameOrSettings;
                Callback1 emailOrSettings = (Callback1) this.emailOrSettings;
                Callback1 verifiedOrSettings = (Callback1) this.verifiedOrSettings;
                ContentPadding padding = (ContentPadding) scope;
                UiComposer composer = (UiComposer) composerArg;
                int flags = ((Number) changed).intValue();
                // The scope is not otherwise used. Calling getClass() only makes a null scope
                // throw NullPointerException here.
                padding.getClass();
                // The composer decides from the low flag bit and the masked flags whether this
                // group must run. When it declines, the else branch calls skipToGroupEnd so the
                // previously emitted content stays in place.
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    UiModifier scrollModifier = FormComponents.padding(Scrolling.verticalScroll(Sizing.FILL_MAX_SIZE, Scrolling.rememberScrollState(composer)), 0.0F, 0.0F, 0.0F, 36.0F, 7);
                    AxisAlignment start = LayoutConstants.START;
                    ColumnMeasurePolicy columnPolicy = ColumnPolicies.create(Arrangements.TOP, start, composer, 0);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValues locals = composer.currentLocals();
                    UiModifier materialized = Modifiers.materialize(composer, scrollModifier);
                    NodeFactory factory = UiNodeCompanion.CONSTRUCTOR;
                    // Node emission follows a fixed order. First startNode, then create the node
                    // when inserting or reuse the existing one otherwise. After that the measure
                    // policy, locals, key hash, attach hook and modifier are set. The node stays
                    // open until its matching end(true).
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiNodeCompanion.SET_MEASURE_POLICY;
                    ComposeSupport.set(composer, setMeasurePolicy, columnPolicy);
                    NodeSetter setLocals = UiNodeCompanion.SET_LOCALS;
                    ComposeSupport.set(composer, setLocals, locals);
                    Integer keyHashValue = keyHash;
                    NodeSetter setKeyHash = UiNodeCompanion.SET_KEY_HASH;
                    ComposeSupport.setKeyHash(composer, keyHashValue, setKeyHash);
                    AttachHook onAttach = UiNodeCompanion.ON_ATTACH;
                    ComposeSupport.attach(composer, onAttach);
                    NodeSetter setModifier = UiNodeCompanion.SET_MODIFIER;
                    ComposeSupport.set(composer, setModifier, materialized);
                    // The title bar is the first child of the outer scrolling column and so sits
                    // above the padded card column opened below.
                    Headers.screenTitleBar(ComposeSupport.stringResource(R.string.settings_title, composer), this.onBack, composer, 0);
                    UiModifier cardsPadding = FormComponents.paddingAll(baseModifier, 24.0F);
                    // Children of the inner column are separated by 20 units, and the column
                    // itself has 24 units of padding on every side.
                    SpacedArrangement spacing = new SpacedArrangement(20.0F, new SpacingAligner((byte) 0));
                    ColumnMeasurePolicy cardsPolicy = ColumnPolicies.create(spacing, start, composer, 6);
                    int cardsKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValues cardsLocals = composer.currentLocals();
                    UiModifier cardsModifier = Modifiers.materialize(composer, cardsPadding);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeSupport.set(composer, setMeasurePolicy, cardsPolicy);
                    ComposeSupport.set(composer, setLocals, cardsLocals);
                    ComposeInline.setKeyHashAndAttach(cardsKeyHash, composer, setKeyHash, composer, onAttach);
                    ComposeSupport.set(composer, setModifier, cardsModifier);
                    // Each card gets its own SettingsCardContent with a fixed remember key, so its
                    // content lambda is kept across recompositions. The first card receives model
                    // with usernameOrSettings, the second model with emailOrSettings, and the
                    // third verifiedOrSettings with model.
                    Cards.card(null, Shapes.rounded(20.0F), AppTheme.colors(composer).surface, 0.0F, Borders.stroke(1.0F, AppTheme.colors(composer).outline),
                            ComposableLambdas.remember(-2114231953, new SettingsCardContent(model, usernameOrSettings, (byte) 0), composer), composer, 12582912, 57);
                    String appearanceTitle = ComposeSupport.stringResource(R.string.appearance_title, composer);
                    ThemeLocal typographyLocal = TypographyLocals.LOCAL;
                    Texts.text(appearanceTitle, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((TypeScale) composer.consume(typographyLocal)).title, composer, 0, 0, 131070);
                    Cards.card(null, Shapes.rounded(20.0F), AppTheme.colors(composer).surface, 0.0F, Borders.stroke(1.0F, AppTheme.colors(composer).outline),
                            ComposableLambdas.remember(-1437718696, new SettingsCardContent(model, emailOrSettings, (byte) 1), composer), composer, 12582912, 57);
                    Texts.text(ComposeSupport.stringResource(R.string.language_title, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                            ((TypeScale) composer.consume(typographyLocal)).title, composer, 0, 0, 131070);
                    Cards.card(null, Shapes.rounded(20.0F), AppTheme.colors(composer).surface, 0.0F, Borders.stroke(1.0F, AppTheme.colors(composer).outline),
                            ComposableLambdas.remember(-677584457, new SettingsCardContent(verifiedOrSettings, model), composer), composer, 12582912, 57);
                    String savedText = ComposeSupport.stringResource(R.string.settings_saved, composer);
                    TextStyleSpec savedStyle = ((TypeScale) composer.consume(typographyLocal)).body;
                    Texts.text(savedText, null, AppTheme.colors(composer).muted, 0L, 0L, null, 0L, 0, false, 0, 0, savedStyle, composer, 0, 0, 131066);
                    // The first end(true) closes the inner card column and the second closes the
                    // outer scrolling column. They must match the two startNode calls in reverse
                    // order.
                    composer.end(true);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return u;
            }
            default: {
                UserState profile = (UserState) this.model;
                StateHolder usernameState = (StateHolder) this.usernameOrSettings;
                StateHolder emailState = (StateHolder) this.emailOrSettings;
                StateHolder verifiedState = (StateHolder) this.verifiedOrSettings;
                ColumnContentScope columnScope = (ColumnContentScope) scope;
                UiComposer composer = (UiComposer) composerArg;
                int flags = ((Number) changed).intValue();
                columnScope.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    // The phone from UserState is formatted into a string resource and drawn
                    // in the accent colour.
                    String phoneText = ComposeSupport.formattedString(R.string.profile_verified_phone, new Object[]{profile.phone}, composer);
                    ThemeLocal typographyLocal = TypographyLocals.LOCAL;
                    TextStyleSpec phoneStyle = ((TypeScale) composer.consume(typographyLocal)).body;
                    Texts.text(phoneText, null, AppTheme.colors(composer).accent, 0L, 0L, null, 0L, 0, false, 0, 0, phoneStyle, composer, 0, 0, 131066);
                    Layouts.spacer(composer, Sizing.height(baseModifier, 18.0F));
                    String username = (String) usernameState.getValue();
                    String usernameLabel = ComposeSupport.stringResource(R.string.username, composer);
                    String usernamePlaceholder = ComposeSupport.stringResource(R.string.username_placeholder, composer);
                    // Validation errors appear only while the verified state is true. Before that,
                    // both fields show no error whatever they contain.
                    boolean verified = (Boolean) verifiedState.getValue();
                    String emailError = null;
                    String usernameError;
                    if (verified) {
                        String enteredUsername = (String) usernameState.getValue();
                        // The username must start with a letter, followed by 2 to 23 letters,
                        // digits, dots, underscores or hyphens, so 3 to 24 characters in total.
                        // For example, "ab" fails because it is too short, while "a_b" passes.
                        // Surrounding whitespace is trimmed before matching.
                        Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9._-]{2,23}$");
                        String trimmedUsername = StringsKt.trim((CharSequence) enteredUsername).toString();
                        if (!pattern.matcher(trimmedUsername).matches()) {
                            // Every outcome opens and closes a replace group. An invalid name uses
                            // its own key, while a valid name and an unverified state share one
                            // key, so the composer keeps the error text's slots apart from the
                            // no-error case.
                            composer.startReplaceGroup(-652571129);
                            usernameError = ComposeSupport.stringResource(R.string.username_error, composer);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(1245175037);
                            composer.end(false);
                            usernameError = null;
                        }
                    } else {
                        composer.startReplaceGroup(1245175037);
                        composer.end(false);
                        usernameError = null;
                    }
                    KeyboardConfig usernameKeyboard = new KeyboardConfig(2, 6, 115);
                    // The username updater is created once and reused on later recompositions. It
                    // is rebuilt only when the composer reports that usernameState changed or when
                    // the slot is still empty.
                    boolean usernameChanged = composer.changed(usernameState);
                    Object usernameUpdater = composer.rememberedValue();
                    Object emptySlot = ComposerDefaults.empty;
                    if (usernameChanged || usernameUpdater == emptySlot) {
                        usernameUpdater = new StateUpdater(usernameState, (byte) 1);
                        composer.updateRememberedValue(usernameUpdater);
                    }
                    FormComponents.textField(username, (Callback1) usernameUpdater, usernameLabel, FieldIcon.User, null, usernameKeyboard, null, true, usernamePlaceholder, usernameError, null, composer, 100862976, 2256);
                    Layouts.spacer(composer, Sizing.height(baseModifier, 18.0F));
                    String email = (String) emailState.getValue();
                    String emailLabel = ComposeSupport.stringResource(R.string.email_optional, composer);
                    String emailPlaceholder = ComposeSupport.stringResource(R.string.email_placeholder, composer);
                    // A blank email produces no error, which keeps the field optional. A non-blank
                    // email longer than 254 characters is rejected before the pattern runs, and
                    // that length is measured on the untrimmed text.
                    if ((Boolean) verifiedState.getValue()) {
                        if (!StringsKt.isBlank(email)) {
                            if (email.length() <= 254) {
                                Pattern pattern = Pattern.compile("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$");
                                String trimmedEmail = StringsKt.trim((CharSequence) email).toString();
                                if (pattern.matcher(trimmedEmail).matches()) {
                                    composer.startReplaceGroup(1245592669);
                                } else {
                                    composer.startReplaceGroup(-652557564);
                                    emailError = ComposeSupport.stringResource(R.string.email_error, composer);
                                }
                            } else {
                                composer.startReplaceGroup(-652557564);
                                emailError = ComposeSupport.stringResource(R.string.email_error, composer);
                            }
                        } else {
                            composer.startReplaceGroup(1245592669);
                        }
                    } else {
                        composer.startReplaceGroup(1245592669);
                    }
                    // A single end closes whichever replace group the branches above opened. Valid
                    // and unchecked emails share one key, and both error paths share the other.
                    composer.end(false);
                    KeyboardConfig emailKeyboard = new KeyboardConfig(6, 7, 115);
                    // The done action is remembered the same way as the updaters. It is rebuilt
                    // only when onBack changes or the slot is empty, and the same action also
                    // drives the finish button below.
                    Callback0 finish = this.onBack;
                    boolean finishChanged = composer.changed(finish);
                    Object doneAction = composer.rememberedValue();
                    if (finishChanged || doneAction == emptySlot) {
                        doneAction = new ActionInvoker(finish, (byte) 0);
                        composer.updateRememberedValue(doneAction);
                    }
                    Callback1 onDone = (Callback1) doneAction;
                    KeyboardHandlers emailHandlers = new KeyboardHandlers(onDone, 62);
                    boolean emailChanged = composer.changed(emailState);
                    Object emailUpdater = composer.rememberedValue();
                    if (emailChanged || emailUpdater == emptySlot) {
                        emailUpdater = new StateUpdater(emailState, (byte) 2);
                        composer.updateRememberedValue(emailUpdater);
                    }
                    FormComponents.textField(email, (Callback1) emailUpdater, emailLabel, FieldIcon.Mail, null, emailKeyboard, emailHandlers, true, emailPlaceholder, emailError, null, composer, 100862976, 2192);
                    Layouts.spacer(composer, Sizing.height(baseModifier, 12.0F));
                    String hintText = ComposeSupport.stringResource(R.string.profile_local_hint, composer);
                    TextStyleSpec hintStyle = ((TypeScale) composer.consume(typographyLocal)).body;
                    Texts.text(hintText, null, AppTheme.colors(composer).muted, 0L, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 131066);
                    // The save-error line is drawn only when the profile's error code equals
                    // "profile-unavailable". Each branch uses its own replace group, so the line
                    // can appear or disappear without shifting later slots.
                    if (Intrinsics.areEqual(profile.error, "profile-unavailable")) {
                        composer.startReplaceGroup(1245967119);
                        String saveErrorText = ComposeSupport.stringResource(R.string.profile_save_error, composer);
                        TextStyleSpec errorStyle = ((TypeScale) composer.consume(typographyLocal)).body;
                        Texts.text(saveErrorText, null, AppTheme.colors(composer).error, 0L, 0L, null, 0L, 0, false, 0, 0, errorStyle, composer, 0, 0, 131066);
                    } else {
                        composer.startReplaceGroup(1246077634);
                    }
                    composer.end(false);
                    Layouts.spacer(composer, Sizing.height(baseModifier, 24.0F));
                    // The button receives profile.isSaving as one of its flags, so its state
                    // follows the saving status in the model.
                    FormComponents.primaryButton(ComposeSupport.stringResource(R.string.profile_finish, composer), finish, null, false, profile.isSaving, false, null, composer, 0, 108);
                } else {
                    composer.skipToGroupEnd();
                }
                return u;
            }
        }
    }
}
