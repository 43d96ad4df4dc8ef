/*
 * Mixed holder: Compose runtime adapters and the sign-in screen.
 */
package unnamed;

import android.app.Application;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.rapidrabbit.app.R;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class StateHelpers {
    /**
     * Extras hold values under key objects, so the factory finds the Application only when the
     * extras were filled using this same instance.
     */
    public static final CreationExtras.Key<Application> APPLICATION_KEY = new CreationExtras.Key<Application>() {
    };

    public static final ViewModelProvider.Factory applicationFactory = new ViewModelProvider.Factory() {
        @Override
        public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
            Class<T> type = JvmClassMappingKt.getJavaClass(modelClass);
            // This is null when the extras carry no Application. The Application constructor is
            // then still tried, with a null argument.
            Application application = extras.get(APPLICATION_KEY);
            try {
                try {
                    return type.getConstructor(Application.class).newInstance(application);
                } catch (NoSuchMethodException e) {
                    return type.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                // A class with neither constructor also ends here, with the class name in the
                // message.
                throw new IllegalStateException("Cannot create an instance of " + type.getName(), e);
            }
        }
    };

    private StateHelpers() {
    }

    public static Object stateOf(Object value) {
        // With the structural policy, writing a value equal to the current one does not count as a
        // change.
        return new StateHolder(SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy()));
    }

    public static ActionState intStateOf(int value) {
        return new ActionState(value);
    }

    /**
     * The changed flags are not used; the key and body pass straight to the disposable effect.
     */
    public static void runEffect(Object key, Callback1 body, UiComposer c, int changed) {
        ScreenHelpers.disposableEffect(key, body, c);
    }

    public static Object createViewModel(KClass kclass, ViewModelStoreOwner owner, CreationExtras extras, UiComposer c) {
        // A provider is built on each call over the owner's store. It returns the model already
        // stored for the class, or creates one through applicationFactory.
        return ViewModelProvider.Companion.create(owner.getViewModelStore(), applicationFactory, extras).get(kclass);
    }

    public static void AuthScreen(UserState state, Callback2 submit, UiComposer composer, int changed) {
        // A stored phone means the code was sent, so the screen shows the code step rather than
        // the phone step.
        boolean verify = state.phone != null;
        UiNodeCompanion.startUiNode(composer, ColumnPolicies.create(new SpacedArrangement(16F, new SpacingAligner((byte) 0)),
                LayoutConstants.START, composer, 0), FormComponents.paddingAll(ModifierRoot.INSTANCE, 24F));
        // Each step keeps its own input.
        composer.startReplaceGroup(verify ? -1716040803 : -1716040802);
        StateHolder input = (StateHolder) SaveableHelpers.rememberSaved(new Object[0], () -> stateOf(""), composer, 0);
        TypeScale type = (TypeScale) composer.consume(TypographyLocals.LOCAL);
        Texts.text(ComposeSupport.stringResource(verify ? R.string.verify_title : R.string.sign_in_title, composer), null, 0L, 0L, 0L,
                null, 0L, 0, false, 0, 0, type.title, composer, 0, 0, 131070);
        Texts.text(verify ? ComposeSupport.formattedString(R.string.verify_body, new Object[]{state.phone}, composer)
                : ComposeSupport.stringResource(R.string.sign_in_body, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, type.body,
                composer, 0, 0, 131070);
        // Only a non-null error shows text. "session-expired" has its own message, and any other
        // error shows the generic sign-in error.
        FormComponents.textField((String) input.getValue(), new StateUpdater(input, (byte) 1),
                ComposeSupport.stringResource(verify ? R.string.code_label : R.string.phone_label, composer), null, null,
                new KeyboardConfig(verify ? 3 : 4, 7, 115), null, true,
                ComposeSupport.stringResource(verify ? R.string.code_placeholder : R.string.phone_placeholder, composer),
                state.error == null ? null : ComposeSupport.stringResource("session-expired".equals(state.error) ? R.string.session_expired
                        : R.string.sign_in_error, composer), null, composer, 100862976, 2192);
        FormComponents.primaryButton(ComposeSupport.stringResource(verify ? R.string.verify_button : R.string.send_code, composer), () -> {
            // Surrounding whitespace is stripped before submitting. The phone step sends (typed,
            // null), and the code step sends (stored phone, typed), so the handler can tell the
            // steps apart by the null code.
            String typed = ((String) input.getValue()).strip();
            return submit.invoke(verify ? state.phone : typed, verify ? typed : null);
        }, null, false, state.isSaving, false, null, composer, 0, 108);
        // Closes the replace group before end(true) closes the column node opened at the top.
        composer.endReplaceGroup();
        composer.end(true);
    }
}
