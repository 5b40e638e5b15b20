/*
 * Static accessors that hand out a map, a list builder and a scheduler from helper factories. The
 * abstract class holds no state.
 */
package app.providers;

import collections.mapview.HashMapStorage;
import collections.vector.VectorUtils;
import pool.SchedulerStorage;

public abstract class Providers {

  public static final ReadOnlyMap getCache() {
    return HashMapStorage.Companion.create();
  }

  public static final MutableList getPriority() {
    return VectorUtils.emptyBuilder();
  }

  public static final Scheduler getScheduler() {
    return SchedulerStorage.Companion.create();
  }
}
