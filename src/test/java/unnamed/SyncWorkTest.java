/*
 * Tests background sync on top of the work manager's database rows. The tests check that signing
 * in schedules one kept periodic sync and that signing out changes its state. They also cover
 * re-enqueueing after a run that was cut off, the worker's results, the helper that writes
 * work-spec times, network monitoring and the capped retry delay. syncWork first drains the work
 * manager's serial executor and then reads the aggregated "rapidrabbit-sync" row, so its values
 * reflect every scheduling call made before it.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.*;
import android.net.ConnectivityManager;
import android.util.Log;

import java.time.Duration;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.*;

import com.rapidrabbit.app.connection.ConnectionSyncWorker;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SyncWorkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);

    @Before
    public void freshSession() {
        // Clears the shared repository before each test so no session state carries over between
        // tests.
        SessionRepository.sessionRepository = null;
    }

    // count, state, last_enqueue_time, schedule_requested_at, interval, period_count of the sync
    // work, read after the work manager's queued tasks have run.
    private long[] syncWork() throws Exception {
        WorkManager manager = WorkManager.getInstance(app);
        // Running a no-op operation on the serial executor and waiting for it ensures that every
        // task queued before it has finished.
        Operations.launchOperation(manager.configuration.tracer, "Queued", manager.taskExecutor.serialExecutor, () -> kotlin.Unit.INSTANCE).get();
        // The aggregate query always yields exactly one row, so moveToFirst lands on it even when
        // no work exists.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("androidx.work.workdb").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT COUNT(*), MAX(state), MAX(last_enqueue_time), MAX(schedule_requested_at), "
                     + "MAX(interval_duration), MAX(period_count) FROM workspec WHERE unique_name = ?", new String[]{"rapidrabbit-sync"})) {
            row.moveToFirst();
            return new long[]{row.getLong(0), row.getLong(1), row.getLong(2), row.getLong(3), row.getLong(4), row.getLong(5)};
        }
    }

    @Test
    public void signingInSchedulesOneKeptSyncAndSigningOutCancelsIt() throws Exception {
        // Offline, so the work stays enqueued instead of running.
        shadowOf(cm).setActiveNetworkInfo(null);
        long before = System.currentTimeMillis();
        NetworkMonitorViewModel vm = new NetworkMonitorViewModel(app);
        shadowOf(getMainLooper()).idle();
        // Creating the view model without a session schedules nothing.
        assertEquals(0, syncWork()[0]);

        // A session with only a refresh token parses as signed in, and that triggers scheduling.
        vm.getPrefs().userDraftFlow.setValue(SessionRepository.parseUserState(new JSONObject().put("refreshToken", "r"), null));
        shadowOf(getMainLooper()).idle();
        long[] work = syncWork();
        assertEquals(1, work[0]);
        assertEquals(0, work[1]);
        assertTrue(work[2] >= before && work[2] <= System.currentTimeMillis());
        // The row is state 0, its enqueue time falls inside the test, schedule_requested_at is
        // still -1, and the interval is 900,000 ms, which is 15 minutes.
        assertEquals(-1, work[3]);
        assertEquals(900_000, work[4]);

        // Scheduling again leaves every column unchanged, so the existing work is kept rather than
        // replaced.
        vm.getPrefs().scheduleSync();
        assertArrayEquals(work, syncWork());

        vm.getPrefs().clearSession(null);
        // Clearing the session moves the row's state to 5.
        assertEquals(5, syncWork()[1]);
    }

    @Test
    public void theFirstPeriodRunsAtEnqueue() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            TestScreens.signIn(backend, "+15550124").scheduleSync();
            // period_count is 1 right after scheduling and a snapshot is already stored, so the
            // first period ran at enqueue.
            assertEquals(1, syncWork()[5]);
            assertTrue(new JsonStore(app, "rapidrabbit-session").read().has("snapshot"));
            // A process that ended during a run left it running: the next start enqueues it again.
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("androidx.work.workdb").getPath(), null, 0)) {
                // Setting state 1 and a schedule time of 5 leaves the row as an interrupted run
                // would; initializing the manager for a restarted context puts it back to state 0
                // with -1.
                db.execSQL("UPDATE workspec SET state = 1, schedule_requested_at = 5");
            }
            WorkManager.getInstance(TestScreens.restarted());
            long[] work = syncWork();
            assertEquals(0, work[1]);
            assertEquals(-1, work[3]);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void theWorkerRefreshesTheSessionAndAsksForARetryWhenTheBackendRefuses() throws Exception {
        BackendServer backend = BackendServer.start();
        // The worker is built outside the try so it can run again after the server has stopped.
        ConnectionSyncWorker worker = new ConnectionSyncWorker(app, new Worker.Parameters("sync", 0));
        try {
            TestScreens.signIn(backend, "+15550123");
            assertEquals(Worker.Result.SUCCESS, worker.doWork());
            assertTrue(new JsonStore(app, "rapidrabbit-session").read().has("snapshot"));
        } finally {
            backend.stop();
        }
        // With the server stopped, the same worker asks for a retry.
        assertEquals(Worker.Result.RETRY, worker.doWork());
    }

    @Test
    public void workSpecTimesAndChangedRowCounts() {
        // An in-memory database with a minimal workspec table whose time columns default to -1.
        DbConnection db = new DbConnection(SQLiteDatabase.create(null));
        db.database.execSQL("CREATE TABLE workspec (id TEXT PRIMARY KEY, last_enqueue_time INTEGER DEFAULT -1, "
                + "schedule_requested_at INTEGER DEFAULT -1)");
        db.database.execSQL("INSERT INTO workspec (id) VALUES ('a'), ('b')");
        // With flag 0, the times helper writes schedule_requested_at for the given id and returns
        // the changed-row count (1 for "a", 0 for a missing id); with flag 1 it writes
        // last_enqueue_time and returns Unit.
        assertEquals(1, new SetWorkSpecTimes(5L, "a", (byte) 0).invoke(db));
        assertEquals(0, new SetWorkSpecTimes(6L, "missing", (byte) 0).invoke(db));
        assertSame(kotlin.Unit.INSTANCE, new SetWorkSpecTimes(7L, "b", (byte) 1).invoke(db));
        try (Cursor rows = db.database.rawQuery("SELECT last_enqueue_time, schedule_requested_at FROM workspec ORDER BY id", null)) {
            rows.moveToFirst();
            assertArrayEquals(new long[]{-1, 5}, new long[]{rows.getLong(0), rows.getLong(1)});
            rows.moveToNext();
            assertArrayEquals(new long[]{7, -1}, new long[]{rows.getLong(0), rows.getLong(1)});
        }
        db.database.execSQL("UPDATE workspec SET last_enqueue_time = 1");
        // getChangesCount reports the rows changed by the most recent statement: 2 for the update
        // of both rows.
        assertEquals(2, AppHelpersKt.getChangesCount(db));
    }

    @Test
    public void aNetworkChangeReachesNetworkStateFlowWhileMonitored() throws Exception {
        NetworkMonitorViewModel vm = new NetworkMonitorViewModel(app);
        // Action 0 registers the network callback and returns the function that removes it.
        Callback0 dispose = (Callback0) new ViewModelAction(vm, (byte) 0).invoke(null);
        assertTrue(shadowOf(cm).getNetworkCallbacks().contains(vm.getNetworkCallback()));
        assertNotNull(vm.getNetworkStateFlow().getValue());

        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, a lost callback sets the flow to null once the main looper has
        // run.
        vm.getNetworkCallback().onLost(ShadowNetwork.newInstance(1));
        shadowOf(getMainLooper()).idle();
        assertNull(vm.getNetworkStateFlow().getValue());

        dispose.invoke();
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    private static Job launch(UnfinishedWorkRetry retry) {
        // Runs on the Main dispatcher, so the retry's delay is timed by the main looper's clock
        // that idleFor advances.
        return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> retry.invoke((Continuation) continuation));
    }

    @Test
    public void unfinishedWorkRetryWaitsAttemptTimesThirtySecondsCappedAndLogs() {
        SQLiteException failure = new SQLiteException("disk I/O error");
        // Attempt 2 waits 2 × 30 s = 60,000 ms, so the job is still active at 59,999 ms and
        // completes at 60,000 ms.
        Job second = launch(new UnfinishedWorkRetry(failure, 2));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(59_999));
        assertTrue(second.isActive());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(second.isCompleted());

        // Attempt 1,000 would wait 30,000,000 ms, so the wait is capped at MaxDelay.
        Job late = launch(new UnfinishedWorkRetry(failure, 1_000));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(WorkLogKt.MaxDelay - 1));
        assertTrue(late.isActive());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(late.isCompleted());

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(WorkLogKt.Tag);
        // Two entries are logged under the tag: the first at ERROR level, and the second carrying
        // the same exception.
        assertEquals(2, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertSame(failure, logs.get(1).throwable);
    }
}
