/*
 * Builds fixed-size pools: core and maximum size are both poolSize and the queue is unbounded.
 * Idle threads end after 60 seconds, and the returned wrapper hides the executor's setters. A
 * poolSize below 1 makes the constructor throw.
 */
package app.binder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ThreadPoolFactory
  implements ExecutorFactory
{
  @Override
  public final ExecutorService newThreadPool(int poolSize, ThreadFactory threadFactory, int priority)
  {
    ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
    executor.allowCoreThreadTimeOut(true);
    return Executors.unconfigurableExecutorService(executor);
  }
}
