/*
 * Executor that can also report whether a task needs dispatching.
 */
package app.coroutines.dispatch;

import java.util.concurrent.Executor;

public interface DispatchingExecutor extends Executor {
   boolean isDispatchNeeded();
}
