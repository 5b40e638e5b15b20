package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.o_2;

public interface WorkerFactory {
    /**
     * Builds a worker from the given context and worker parameters.
     */
    o_2 createWorker(Context context, WorkerParameters workerParams);
}
