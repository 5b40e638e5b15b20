/*
 * Gives the worker factory one way to build a worker from WorkManager's context and parameters;
 * each implementation supplies that worker's other dependencies.
 */
package app.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/** Builds one kind of worker with its injected dependencies; DelegatingWorkerFactory picks it by worker class. */
interface ChildWorkerFactory {
    fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker
}
