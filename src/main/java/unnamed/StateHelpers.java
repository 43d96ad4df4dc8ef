/*
 * Mixed holder: Compose runtime adapters (a mutable state, a disposable effect, view models from
 * the owner's real ViewModelStore) and the app's sign-in screen.
 */
package unnamed;

import android.app.Application;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class StateHelpers {
    /** Where the activity's default creation extras carry the Application. */
    public static final CreationExtras.Key<Application> APPLICATION_KEY = new CreationExtras.Key<Application>() {
    };

    /**
     * Creates a view model through its (Application) constructor, with the Application from the
     * extras, or through its no-argument constructor when it has no such constructor.
     */
    public static final ViewModelProvider.Factory applicationFactory = new ViewModelProvider.Factory() {
        @Override
        public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
            Class<T> type = JvmClassMappingKt.getJavaClass(modelClass);
            Application application = extras.get(APPLICATION_KEY);
            try {
                try {
                    return type.getConstructor(Application.class).newInstance(application);
                } catch (NoSuchMethodException e) {
                    return type.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create an instance of " + type.getName(), e);
            }
        }
    };

    private StateHelpers() {
    }

    /** A new StateHolder over the real mutableStateOf (structural equality). */
    public static Object stateOf(Object value) {
        return new StateHolder(SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy()));
    }

    /** A new ActionState over the real mutableIntStateOf. */
    public static ActionState intStateOf(int value) {
        return new ActionState(value);
    }

    /** Same contract as ScreenHelpers.disposableEffect. */
    public static void runEffect(Object key, Callback1 body, UiComposer c, int changed) {
        ScreenHelpers.disposableEffect(key, body, c);
    }

    /** The owner's view model of that class, created on first use with applicationFactory. */
    public static Object createViewModel(KClass kclass, ViewModelStoreOwner owner, CreationExtras extras, UiComposer c) {
        return ViewModelProvider.Companion.create(owner.getViewModelStore(), applicationFactory, extras).get(kclass);
    }

    public static void AuthScreen(UserState state, Callback2 submit, UiComposer composer, int changed) {
        throw new UnsupportedOperationException("gap");
    }
}
