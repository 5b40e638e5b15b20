/*
 * Adapts a serial executor to the dispatching interface. Tasks run one after another on the
 * wrapped executor, and whether to dispatch is answered from its queue.
 */
package app.executor;

import androidx.work.impl.utils.SerialExecutorImpl;

import app.coroutines.dispatch.DispatchingExecutor;

import java.util.concurrent.Executor;

/**
 * WorkManager's serial executor (one task at a time, in order, on the given executor) as the
 * dispatcher of a {@link app.coroutines.dispatch.DispatcherHolder}: handing work over is needed
 * while tasks are pending.
 */
public class SerialExecutorDispatcher extends SerialExecutorImpl implements DispatchingExecutor {
   public SerialExecutorDispatcher(Executor executor) {
      super(executor);
   }

   /**
    * True while earlier tasks still wait, so a new task has to queue behind them to keep their
    * order. With an empty queue no hand-over is asked for.
    */
   @Override
   public boolean isDispatchNeeded() {
      return hasPendingTasks();
   }
}
