/*
 * The app's periodic sync worker: refreshes the session, retrying when that fails.
 */
package com.rapidrabbit.app.connection;

import android.content.Context;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import unnamed.SessionRepository;
import unnamed.Worker;

public final class ConnectionSyncWorker extends Worker {
    public ConnectionSyncWorker(Context context, Worker.Parameters parameters) {
        super(context, parameters);
    }

    // The refresh is a suspend call; doWork runs on a background thread, so it may block.
    @Override
    public Worker.Result doWork() {
        SessionRepository repository = SessionRepository.getInstance(getApplicationContext());
        Boolean refreshed;
        try {
            refreshed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> repository.refreshAsync(continuation));
        } catch (InterruptedException interrupted) {
            Thread.currentThread().interrupt();
            return Worker.Result.RETRY;
        }
        return refreshed ? Worker.Result.SUCCESS : Worker.Result.RETRY;
    }
}
