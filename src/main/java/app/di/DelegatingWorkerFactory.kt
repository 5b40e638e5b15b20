/*
 * Lets WorkManager create workers through factories registered per worker class in a dependency
 * injection map, so each worker can receive injected dependencies.
 */
package app.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

class DelegatingWorkerFactory @Inject constructor(
    private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ) = workerFactories.entries
        .firstOrNull { entry -> Class.forName(workerClassName).isAssignableFrom(entry.key) }
        ?.value?.let { provider -> provider.get().createWorker(appContext, workerParameters) }
}
