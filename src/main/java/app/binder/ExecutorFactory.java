package app.binder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Makes the thread pools of the client: poolSize threads from threadFactory, run at priority.
 */
interface ExecutorFactory
{
  ExecutorService newThreadPool(int poolSize, ThreadFactory threadFactory, int priority);
}
