/*
 * A single factory method that returns an ExecutorService of the given size, thread factory and
 * priority.
 */
package app.binder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Makes the thread pools background work runs on.
 */
interface ExecutorFactory
{
  ExecutorService newThreadPool(int poolSize, ThreadFactory threadFactory, int priority);
}
