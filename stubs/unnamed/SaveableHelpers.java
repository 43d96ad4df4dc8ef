/*
 * Stand-in (Compose runtime): rememberSaved is the real rememberSaveable.
 */
package unnamed;

import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

import java.util.ArrayList;
import java.util.List;

public final class SaveableHelpers {
    private static final String STATE = "state";
    private static final String INT_STATE = "int";
    private static final String VALUE = "value";

    private static final Saver<Object, Object> SAVER = new Saver<Object, Object>() {
        @Override
        public Object save(SaverScope scope, Object value) {
            String kind;
            Object saved;
            if (value instanceof ActionState) {
                kind = INT_STATE;
                saved = ((ActionState) value).getIntValue();
            } else if (value instanceof StateHolder) {
                kind = STATE;
                saved = ((StateHolder) value).getValue();
            } else {
                kind = VALUE;
                saved = value;
            }
            if (saved != null && !scope.canBeSaved(saved)) {
                // An unsaveable value is dropped by returning null, while rememberSaveable with
                // its default saver throws for a value the registry cannot save.
                return null;
            }
            ArrayList<Object> list = new ArrayList<>(2);
            list.add(kind);
            list.add(saved);
            return list;
        }

        @Override
        public Object restore(Object saved) {
            List<?> list = (List<?>) saved;
            Object kind = list.get(0);
            Object value = list.get(1);
            if (INT_STATE.equals(kind)) {
                return new ActionState((Integer) value);
            }
            if (STATE.equals(kind)) {
                return StateHelpers.stateOf(value);
            }
            return value;
        }
    };

    private SaveableHelpers() {
    }

    public static Object rememberSaved(Object[] inputs, Callback0 init, UiComposer c, int changed) {
        Object value = RememberSaveableKt.rememberSaveable(inputs, SAVER, init::invoke, c.composer, 0);
        c.refresh();
        return value;
    }
}
