/*
 * The app's periodic sync worker (SessionRepository.scheduleSync enqueues it): it refreshes the
 * signed-in session and reports success, or asks to retry when the refresh reports failure.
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

    /**
     * Blocks this (background) thread until the refresh, a suspend call, has finished.
     */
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
