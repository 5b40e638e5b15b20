/*
 * Bundles a runnable dispatch method with a plain executor, a dispatching executor and a coroutine
 * dispatcher.
 */
package app.coroutines.dispatch;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherHolder {
   void dispatch(Runnable runnable);

   Executor getExecutor();

   DispatchingExecutor getDispatcher();

   CoroutineDispatcher getScope();
}
