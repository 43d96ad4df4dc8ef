/*
 * Unit tests for individual runtime helpers: an insertion-ordered key set, a flow that drops
 * consecutive repeats, a content observer feeding a signal channel, press-event invokers, focus
 * and thread handling of view callbacks, decay animation values, interval lookup, failure
 * rethrowing and object-argument slots. Coroutine code is driven from Java through run, which
 * blocks the test thread until the suspend block finishes.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.widget.*;

import java.io.IOException;
import java.util.*;

import kotlin.coroutines.*;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RuntimeFragmentsTest {
    /**
     * Blocks until the block completes and returns its result; the raw cast fits the lambda to
     * runBlocking's generic parameter.
     */
    private static Object run(Function2<Object, Continuation, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) block);
    }

    @Test
    public void mapKeySetKeepsInsertionOrderSizeAndMembership() {
        // The second "a" (index 5) is a duplicate and null is a key too, so the set should keep 5
        // distinct strings plus 100 integers.
        List<Object> keys = new ArrayList<>(Arrays.asList("c", "a", "Aa", "BB", null, "a"));
        for (int i = 0; i < 100; i++) {
            keys.add(i);
        }
        MapKeySet set = HashTrieMap.linkedSet(keys);
        // remove(int) removes the element at index 5, the duplicate "a", leaving the list the set
        // should equal.
        keys.remove(5);
        assertEquals(keys, new ArrayList<>(set));
        // 5 distinct keys from the first six plus 100 integers make 105.
        assertEquals(105, set.size());
        // "Aa" and "BB" share a hash code.
        assertTrue(set.contains("BB") && set.contains(null) && set.contains(99));
        // Neither an absent string nor 100, one past the inserted integers, is found.
        assertFalse(set.contains("b") || set.contains(100));
        assertEquals(0, MapKeySet.EMPTY.size());
        assertFalse(MapKeySet.EMPTY.iterator().hasNext() || MapKeySet.EMPTY.contains(LayoutConstants.END_MARKER));
        assertFalse(EmptyIterable.EMPTY.iterator().hasNext());
    }

    @Test
    public void distinctFlowDropsRepeatsAndTheCatchCollectorStoresTheFailure() throws Exception {
        // Only consecutive repeats are dropped: the final 1 follows a 2 and is kept.
        Object distinct = run((scope, cont) -> FlowKt.toList(
                new DistinctFlow(FlowKt.flowOf(new Object[]{1, 1, null, null, 2, 2, 1})), new ArrayList<>(), cont));
        assertEquals(Arrays.asList(1, null, 2, 1), distinct);

        IllegalStateException failure = new IllegalStateException("downstream");
        Ref.ObjectRef<Object> holder = new Ref.ObjectRef<>();
        FlowCollector<Object> failing = (value, cont) -> {
            throw failure;
        };
        assertSame(failure, assertThrows(IllegalStateException.class,
                () -> run((scope, cont) -> new DistinctFlowCollector<>(failing, holder).emit(1, cont))));
        // Before rethrowing, the failure is stored in the holder.
        assertSame(failure, holder.element);
    }

    @Test
    public void contentChangesOnARegisteredObserverSendOneSignal() throws Exception {
        SignalChannel channel = new SignalChannel();
        Uri uri = Uri.parse("content://settings/system");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The observer's Handler is on the main looper, so change callbacks run only when that
        // looper is idled.
        resolver.registerContentObserver(uri, true, new SettingsObserver(channel, new Handler(getMainLooper())));
        assertTrue(channel.getSignals().isEmpty());
        resolver.notifyChange(uri, null);
        resolver.notifyChange(uri, null);
        // Delivers both notifications queued above.
        shadowOf(getMainLooper()).idle();
        run((scope, cont) -> channel.getSignals().receive(cont));
        // Two changes gave a single signal: one receive empties the channel.
        assertTrue(channel.getSignals().isEmpty());
    }

    @Test
    public void suspendInvokerEmitsEachModesEventAndNothingWithoutASink() throws Exception {
        List<Object> events = new ArrayList<>();
        // ArrayList.add returns true, so the sink returns Unit after recording each event.
        PressTarget target = new PressTarget((event, cont) -> events.add(event) ? kotlin.Unit.INSTANCE : null);
        PressEvent press = new PressEvent();
        // Modes 0 and 1 emit a ReleaseEvent, mode 2 the press itself and mode 3 a CancelEvent,
        // each wrapping the same press.
        for (byte mode = 0; mode < 4; mode++) {
            SuspendInvoker invoker = new SuspendInvoker(target, press, mode);
            run((scope, cont) -> invoker.invoke(cont));
        }
        assertSame(press, ((ReleaseEvent) events.get(0)).getPress());
        assertSame(press, ((ReleaseEvent) events.get(1)).getPress());
        assertSame(press, events.get(2));
        assertSame(press, ((CancelEvent) events.get(3)).getPress());
        // A target with no sink emits nothing, so the event count stays 4.
        SuspendInvoker unheard = new SuspendInvoker(new PressTarget(null), press, (byte) 2);
        run((scope, cont) -> unheard.invoke(cont));
        assertEquals(4, events.size());
    }

    @Test
    public void hostViewCallbacksMoveFocusAndRunActionsOnTheViewsThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        HostView host = new HostView(activity);
        host.setFocusableInTouchMode(true);
        Button next = new Button(activity);
        next.setFocusableInTouchMode(true);
        layout.addView(host, new LinearLayout.LayoutParams(100, 100));
        layout.addView(next);
        activity.setContentView(layout);
        shadowOf(getMainLooper()).idle();
        assertTrue(host.requestFocus());
        // FocusMove(1) moves focus forward to the next view and FocusMove(2) moves it back to the
        // host.
        new ComposeViewCallbacks(host, (byte) 0).invoke(new FocusMove(1));
        assertTrue(next.isFocused());
        new ComposeViewCallbacks(host, (byte) 0).invoke(new FocusMove(2));
        assertTrue(host.isFocused());

        List<Thread> ranOn = new ArrayList<>();
        Callback0 action = () -> ranOn.add(Thread.currentThread());
        // Called on the main thread, the action runs at once; from another thread it is posted, so
        // after join only one run is recorded.
        new ComposeViewCallbacks(host, (byte) 1).invoke(action);
        Thread other = new Thread(() -> new ComposeViewCallbacks(host, (byte) 1).invoke(action));
        other.start();
        other.join();
        assertEquals(1, ranOn.size());
        shadowOf(getMainLooper()).idle();
        // Idling the main looper runs the posted action, so both runs happened on the main thread.
        assertEquals(Arrays.asList(Thread.currentThread(), Thread.currentThread()), ranOn);
    }

    @Test
    public void decayValueVelocityTargetAndDurationAgree() {
        TwoWayConverter floats = new TwoWayConverter(v -> new AnimationVector((float[]) v), v -> new float[]{((AnimationVector) v).get(0), ((AnimationVector) v).get(1)});
        // Starts at (0, 5) with velocity (1000, -10).
        Animation decay = new SessionRepository(new DecayAnimationSpec(new FloatDecay(1f, 0.1f)), floats, new float[]{0f, 5f}, new AnimationVector(1000f, -10f));
        // The slower component ends sooner; the faster one, ln(0.1 / 1000) / -4.2 s, sets the duration.
        assertEquals(2_192_938_000L, decay.getDurationNanos(), 100_000L);
        assertFalse(decay.isInfinite() || decay.isFinishedFromNanos(decay.getDurationNanos() - 1));
        assertEquals(0f, ((float[]) decay.getValueFromNanos(0))[0], 0f);
        assertEquals(1000f, decay.getVelocityVectorFromNanos(0).get(0), 0f);
        // At 1 s: v0 + (vel / f)(e^(f t) - 1) and vel e^(f t), with f = -4.2.
        float[] mid = (float[]) decay.getValueFromNanos(1_000_000_000L);
        // 1000 / -4.2 times (e^-4.2 - 1) = -238.095 times -0.985004 = 234.525, and the velocity is
        // 1000 times 0.014996.
        assertEquals(234.525f, mid[0], 0.01f);
        assertEquals(5f - 2.3452f, mid[1], 0.001f);
        assertEquals(14.996f, decay.getVelocityVectorFromNanos(1_000_000_000L).get(0), 0.001f);
        float[] end = (float[]) decay.getValueFromNanos(decay.getDurationNanos() + 1);
        assertEquals(238.0714f, end[0], 0.001f);
        assertEquals(end[0], ((float[]) decay.getTargetValue())[0], 0f);
        // The y component stops when its speed 10 e^(-4.2 t) reaches 0.1, at t = ln(0.01) / -4.2,
        // about 1.096 s, so its end value is 5 + (-10 / -4.2)(0.01 - 1) = 5 - 2.3571.
        assertEquals(5f - 2.3571f, end[1], 0.001f);
        AnimationVector endVelocity = decay.getVelocityVectorFromNanos(decay.getDurationNanos() + 1);
        assertTrue(decay.isFinishedFromNanos(decay.getDurationNanos()));
        assertEquals(0.1f, endVelocity.get(0), 0f);
        // End velocities are the start ones times e^(-4.2 T) = 1e-4 at the full duration: 0.1 and
        // -0.001.
        assertEquals(-0.001f, endVelocity.get(1), 0.0001f);
    }

    @Test
    public void findIntervalIndexFindsTheContainingInterval() {
        IntervalVector intervals = new IntervalVector();
        // An empty vector gives index 0.
        assertEquals(0, AppHelpersKt.findIntervalIndex(3, intervals));
        for (int start = 0; start <= 20; start += 10) {
            intervals.add(new Interval(start, 10));
        }
        // Intervals start at 0, 10 and 20, each 10 long. A start point belongs to the interval
        // that begins there, so 10 gives 1, and 29, the last value of the third, gives 2.
        assertEquals(1, AppHelpersKt.findIntervalIndex(15, intervals));
        assertEquals(1, AppHelpersKt.findIntervalIndex(10, intervals));
        assertEquals(2, AppHelpersKt.findIntervalIndex(20, intervals));
        assertEquals(2, AppHelpersKt.findIntervalIndex(29, intervals));
    }

    @Test
    public void failuresRethrowUnwrappedAndObjectArgsLandInTheLastOperationsSlots() {
        IOException checked = new IOException("checked");
        // A value that is not a failure passes without throwing.
        AppHelpersKt.throwOnFailure("a plain value");
        // The checked IOException comes back out as the same instance, not wrapped.
        assertSame(checked, assertThrows(IOException.class, () -> AppHelpersKt.throwOnFailure(AppHelpersKt.createFailure(checked))));

        OperationQueue queue = new OperationQueue();
        queue.push(new OperationQueue.Operation(7));
        queue.push(new OperationQueue.Operation(3));
        AppHelpersKt.setObjectArgs(queue, 0, "first", 2, "third");
        AppHelpersKt.setObjectArg(queue, 1, "second");
        // Slot 0 of the last operation lands at index 7 and slot 2 at index 9; index 6, just
        // before, stays null.
        assertEquals(Arrays.asList(null, "first", "second", "third"), Arrays.asList(queue.objectArgs).subList(6, 10));
    }
}
