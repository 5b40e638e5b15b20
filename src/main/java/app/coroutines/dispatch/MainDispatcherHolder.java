/*
 * Holds two execution paths. A main-thread executor posts tasks to a Handler on the main looper. A
 * SerialExecutorDispatcher wraps the given background executor and also backs the coroutine
 * dispatcher. dispatch() goes through that serial dispatcher, not the main thread.
 */
package app.coroutines.dispatch;

import app.executor.SerialExecutorDispatcher;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class MainDispatcherHolder implements DispatcherHolder {
   private final SerialExecutorDispatcher dispatcher;
   final Handler handler = new Handler(Looper.getMainLooper());
   private final Executor mainExecutor = new Executor() {
      @Override
      public void execute(Runnable command) {
         // Handler.post queues the task, so it runs later on the main thread even when execute is
         // called from that thread.
         MainDispatcherHolder.this.handler.post(command);
      }
   };
   private final CoroutineDispatcher scope;

   public MainDispatcherHolder(Executor backgroundExecutor) {
      this.dispatcher = new SerialExecutorDispatcher(backgroundExecutor);
      // The coroutine dispatcher wraps the same dispatcher instance that dispatch() uses.
      this.scope = ExecutorsKt.from(this.dispatcher);
   }

   @Override
   public CoroutineDispatcher getScope() {
      return this.scope;
   }

   @Override
   public Executor getExecutor() {
      return this.mainExecutor;
   }

   @Override
   public SerialExecutorDispatcher getDispatcher() {
      return this.dispatcher;
   }

   @Override
   public void dispatch(Runnable run) {
      DispatchHelper.dispatch(this, run);
   }
}
