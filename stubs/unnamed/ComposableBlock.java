/*
 * Stand-in (Compose runtime): a composable lambda over the real ComposableLambda.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Accepts only zero- or one-parameter bodies, unlike Compose's ComposableLambda, which also takes
 * bodies with many more parameters.
 */
public final class ComposableBlock implements Function2<Object, Object, Unit>, Function3<Object, Object, Object, Unit> {
    public static final Object NO_SCOPE = new Object();

    public final ComposableLambdaImpl lambda;
    private Object current;

    public ComposableBlock(int key, Object body) {
        current = body;
        lambda = new ComposableLambdaImpl(key, true, new Body(body));
    }

    void update(Object body) {
        if (body != current) {
            current = body;
            lambda.update(new Body(body));
        }
    }

    private static Composer real(Object composer) {
        return composer instanceof UiComposer ? ((UiComposer) composer).composer : (Composer) composer;
    }

    @Override
    public Unit invoke(Object composer, Object changed) {
        Composer c = real(composer);
        lambda.invoke(c, ((Number) changed).intValue());
        UiComposer.of(c);
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Object scope, Object composer, Object changed) {
        Composer c = real(composer);
        lambda.invoke(scope, c, ((Number) changed).intValue());
        UiComposer.of(c);
        return Unit.INSTANCE;
    }

    private static final class Body implements Function2<Composer, Integer, Object>, Function3<Object, Composer, Integer, Object> {
        private final Object body;

        Body(Object body) {
            this.body = body;
        }

        @Override
        public Object invoke(Composer composer, Integer changed) {
            UiComposer c = UiComposer.of(composer);
            if (body instanceof TriFunction) {
                ((TriFunction) body).invoke(NO_SCOPE, c, changed);
            } else {
                ((Function2) body).invoke(c, changed);
            }
            return Unit.INSTANCE;
        }

        @Override
        public Object invoke(Object scope, Composer composer, Integer changed) {
            UiComposer c = UiComposer.of(composer);
            if (body instanceof TriFunction) {
                ((TriFunction) body).invoke(scope, c, changed);
            } else {
                ((Function2) body).invoke(c, changed);
            }
            return Unit.INSTANCE;
        }
    }
}
