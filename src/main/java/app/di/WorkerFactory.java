/*
 * Declares a single hook that builds a ListenableWorker from a context and its worker parameters.
 */
package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

public interface WorkerFactory {
    ListenableWorker createWorker(Context context, WorkerParameters workerParams);
}
