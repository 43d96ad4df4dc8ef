/*
 * Stand-in (Compose runtime adapter): a composable lambda of the project, backed by the real
 * runtime's ComposableLambda. Invoking it opens the real restart group for its key, so the
 * content recomposes on its own when state it read changes, and a new lambda given through
 * ComposableLambdas.remember invalidates the places that invoked the old one.
 *
 * It is a Kotlin Function2 (composer, changed) whose parameters accept Object, so it can be handed
 * straight to the real runtime (e.g. CompositionLocalProvider) and also be invoked with a
 * UiComposer. It is also a Function3 (scope, composer, changed) for content that has a scope.
 * The wrapped lambda is a Callback2 invoked with (UiComposer, Integer), or a TriFunction invoked
 * with (scope, UiComposer, Integer); called without a scope, a TriFunction gets NO_SCOPE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableBlock implements Function2<Object, Object, Unit>, Function3<Object, Object, Object, Unit> {
    /** The scope a TriFunction receives when the block is invoked without one. */
    public static final Object NO_SCOPE = new Object();

    public final ComposableLambdaImpl lambda;
    private Object current;

    public ComposableBlock(int key, Object body) {
        current = body;
        lambda = new ComposableLambdaImpl(key, true, new Body(body));
    }

    // Points the block at the newest lambda; the real runtime invalidates where the old one ran.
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

    // What the real ComposableLambda calls: turns its composer into the UiComposer.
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
