/*
 * A small stand-in for WorkManager (WorkManagerImpl): periodic work specs in SQLite, run on a serial executor
 * when enqueued, at start and by one timer set to the earliest due time.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class WorkManager {
    private static final String TAG = "WM-WorkManager";
    private static final long MIN_BACKOFF = 30_000L;
    private static final long MAX_BACKOFF = 5 * 3_600_000L;
    private static WorkManager instance;

    public final Configuration configuration;
    public final TaskExecutor taskExecutor;
    private final Context context;
    private final DbConnection db;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "WM-timer");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> nextRun;

    private WorkManager(Context context) {
        this.context = context;
        this.configuration = new Configuration(new Tracer((byte) 0));
        this.taskExecutor = new TaskExecutor(new SerialExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "WM-executor");
            thread.setDaemon(true);
            return thread;
        })));
        this.db = new DbConnection(context.openOrCreateDatabase("androidx.work.workdb", Context.MODE_PRIVATE, null));
        // state as WorkManager numbers it: 0 enqueued, 1 running, 4 blocked, 5 cancelled.
        exec("CREATE TABLE IF NOT EXISTS workspec ("
                + "id TEXT NOT NULL PRIMARY KEY, "
                + "worker_class_name TEXT NOT NULL, "
                + "unique_name TEXT NOT NULL, "
                + "interval_duration INTEGER NOT NULL, "
                + "flex_duration INTEGER NOT NULL, "
                + "required_network_type TEXT NOT NULL, "
                + "state INTEGER NOT NULL, "
                + "run_attempt_count INTEGER NOT NULL DEFAULT 0, "
                + "period_count INTEGER NOT NULL DEFAULT 0, "
                + "last_enqueue_time INTEGER NOT NULL DEFAULT -1, "
                + "schedule_requested_at INTEGER NOT NULL DEFAULT -1)");
        // Work that was running when the process ended is enqueued again.
        exec("UPDATE workspec SET state = 0, schedule_requested_at = -1 WHERE state = 1");
        WorkLogKt.checkUnfinishedWork(taskExecutor.serialExecutor, () -> exec("SELECT COUNT(*) FROM workspec WHERE state IN (0, 1, 4)") > 0,
                () -> runDueWork(System.currentTimeMillis()));
    }

    // Each Robolectric test makes a new application, so a new manager; the old one closes its database.
    public static synchronized WorkManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            if (instance != null) {
                WorkManager old = instance;
                old.timer.shutdownNow();
                old.taskExecutor.serialExecutor.execute(old.db.database::close);
            }
            instance = new WorkManager(appContext);
        }
        return instance;
    }

    // Tests pass a later `now`, as Robolectric does not fake System.currentTimeMillis().
    public Future<Object> runDueWork(long now) {
        return Operations.launchOperation(configuration.tracer, "RunDueWork", taskExecutor.serialExecutor, () -> {
            runDue(now);
            return kotlin.Unit.INSTANCE;
        });
    }

    Future<Object> enqueueUniqueWork(String name, ExistingWorkPolicy policy, List requests) {
        // Only KEEP is accepted here; WorkManager also handles REPLACE, APPEND, APPEND_OR_REPLACE
        // and UPDATE, so any of those throws instead.
        if (policy != ExistingWorkPolicy.KEEP) {
            throw new UnsupportedOperationException("only KEEP is supported");
        }
        List<WorkSpec> specs = new ArrayList<>();
        for (Object request : requests) {
            WorkSpec spec = ((PeriodicWorkRequest) request).spec;
            Constraints constraints = spec.constraints;
            boolean supported = constraints.networkRequest.networkRequest == null
                    && (constraints.requiredNetworkType == NetworkType.NOT_REQUIRED
                    || constraints.requiredNetworkType == NetworkType.CONNECTED)
                    && !constraints.requiresCharging && !constraints.requiresDeviceIdle
                    && !constraints.requiresBatteryNotLow && !constraints.requiresStorageNotLow
                    && constraints.triggerContentUpdateDelay == -1L && constraints.triggerContentMaxDelay == -1L
                    && constraints.contentUriTriggers.isEmpty();
            // Any constraint beyond an optional connected network throws here, while WorkManager
            // also accepts charging, idle, battery, storage and content-URI constraints.
            if (!supported) {
                throw new UnsupportedOperationException("only a connected-network constraint is supported");
            }
            specs.add(spec);
        }
        long now = System.currentTimeMillis();
        Future<Object> operation = Operations.launchOperation(configuration.tracer, "EnqueueRunnable_" + policy, taskExecutor.serialExecutor,
                () -> db.transaction(connection -> {
                    insertUnlessKept(name, specs, now);
                    return kotlin.Unit.INSTANCE;
                }));
        runDueWork(now);
        return operation;
    }

    void cancelUniqueWorkNow(String name) {
        db.transaction(connection -> {
            // Running work is only marked cancelled and goes on to its end; WorkManager also stops
            // the running worker.
            exec("UPDATE workspec SET state = 5 WHERE unique_name = ? AND state IN (0, 1, 4)", name);
            return kotlin.Unit.INSTANCE;
        });
        setTimer(System.currentTimeMillis());
    }

    private void insertUnlessKept(String name, List<WorkSpec> specs, long now) {
        if (exec("SELECT COUNT(*) FROM workspec WHERE unique_name = ? AND state IN (0, 1, 4)", name) > 0) {
            return;
        }
        for (WorkSpec spec : specs) {
            exec("INSERT INTO workspec (id, worker_class_name, unique_name, interval_duration, "
                            + "flex_duration, required_network_type, state) VALUES (?, ?, ?, ?, ?, ?, 0)",
                    spec.id, spec.workerClassName, name, spec.intervalDuration, spec.flexDuration, spec.constraints.requiredNetworkType.name());
            new SetWorkSpecTimes(now, spec.id, (byte) 1).invoke(db);
        }
    }

    private void runDue(long now) {
        for (Object[] work : pending()) {
            if ((Long) work[3] <= now && networkHolds((NetworkType) work[4])) {
                run((String) work[0], (String) work[1], (Integer) work[2], now);
            }
        }
        setTimer(now);
    }

    // The timer runs the due work at the earliest due time; work held back by the network is tried
    // again after MIN_BACKOFF.
    private synchronized void setTimer(long now) {
        if (nextRun != null) {
            nextRun.cancel(false);
        }
        long next = Long.MAX_VALUE;
        for (Object[] work : pending()) {
            // Work held back by the network is polled again every 30 s, while WorkManager waits
            // for the constraint to be met.
            next = Math.min(next, (Long) work[3] > now ? (Long) work[3] : now + MIN_BACKOFF);
        }
        nextRun = next == Long.MAX_VALUE ? null
                : timer.schedule(() -> runDueWork(System.currentTimeMillis()), next - now, TimeUnit.MILLISECONDS);
    }

    // Each enqueued work: id, worker class, run attempts, due time and network type.
    private List<Object[]> pending() {
        List<Object[]> works = new ArrayList<>();
        DbStatement pending = db.prepare("SELECT id, worker_class_name, required_network_type, "
                + "interval_duration, last_enqueue_time, period_count, run_attempt_count "
                + "FROM workspec WHERE state = 0 AND schedule_requested_at = -1");
        try {
            while (pending.step()) {
                long lastEnqueue = pending.getLong(4);
                int attempts = (int) pending.getLong(6);
                long dueAt;
                if (attempts > 0) {
                    long backoff = MIN_BACKOFF;
                    for (int attempt = 1; attempt < attempts && backoff < MAX_BACKOFF; attempt++) {
                        backoff *= 2;
                    }
                    dueAt = lastEnqueue + Math.min(backoff, MAX_BACKOFF);
                } else if (pending.getLong(5) == 0) {
                    dueAt = lastEnqueue;
                } else {
                    // Flex is never read, so periods fall due a full interval apart; WorkManager
                    // runs each period within the flex window at the end of its interval.
                    dueAt = lastEnqueue + pending.getLong(3);
                }
                works.add(new Object[]{pending.getText(0), pending.getText(1), attempts, dueAt, NetworkType.valueOf(pending.getText(2))});
            }
        } finally {
            pending.close();
        }
        return works;
    }

    private void run(String id, String workerClassName, int runAttemptCount, long now) {
        boolean claimed = (Boolean) db.transaction(connection -> {
            exec("UPDATE workspec SET state = 1 WHERE id = ? AND state = 0", id);
            if (AppHelpersKt.getChangesCount(db) == 0) {
                return false;
            }
            new SetWorkSpecTimes(now, id, (byte) 0).invoke(db);
            return true;
        });
        if (!claimed) {
            return;
        }
        Worker.Result result;
        try {
            Worker worker = (Worker) Class.forName(workerClassName)
                    .getConstructor(Context.class, Worker.Parameters.class)
                    .newInstance(context, new Worker.Parameters(id, runAttemptCount));
            // doWork runs on the serial executor here, so enqueues and all other work wait until
            // it returns; WorkManager runs workers on a separate background pool.
            result = worker.doWork();
        } catch (Exception failure) {
            Log.e(TAG, "Work " + id + " (" + workerClassName + ") failed", failure);
            result = Worker.Result.FAILURE;
        }
        String update = result == Worker.Result.RETRY
                ? "UPDATE workspec SET state = 0, run_attempt_count = run_attempt_count + 1 WHERE id = ? AND state = 1"
                : "UPDATE workspec SET state = 0, run_attempt_count = 0, period_count = period_count + 1 WHERE id = ? AND state = 1";
        db.transaction(connection -> {
            exec(update, id);
            // No change means the work was cancelled while it ran: it stays cancelled.
            if (AppHelpersKt.getChangesCount(db) > 0) {
                new SetWorkSpecTimes(now, id, (byte) 1).invoke(db);
                new SetWorkSpecTimes(-1L, id, (byte) 0).invoke(db);
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    private boolean networkHolds(NetworkType type) {
        if (type == NetworkType.NOT_REQUIRED) {
            return true;
        }
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private long exec(String sql, Object... args) {
        DbStatement statement = db.prepare(sql);
        try {
            for (int index = 0; index < args.length; index++) {
                if (args[index] instanceof Long) {
                    statement.bindLong(index + 1, (Long) args[index]);
                } else {
                    statement.bindText((String) args[index], index + 1);
                }
            }
            return statement.step() ? statement.getLong(0) : -1L;
        } finally {
            statement.close();
        }
    }

    public static final class Configuration {
        public final Tracer tracer;

        Configuration(Tracer tracer) {
            this.tracer = tracer;
        }
    }

    public static final class TaskExecutor {
        public final SerialExecutor serialExecutor;

        TaskExecutor(SerialExecutor serialExecutor) {
            this.serialExecutor = serialExecutor;
        }
    }
}
