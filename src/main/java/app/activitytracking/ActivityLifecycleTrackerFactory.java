/*
 * One shared stateless factory, returned by create, whose get delegates to newInstance. Both build
 * a new tracker with its no-argument constructor, so nothing in this class keeps a tracker.
 */
package app.activitytracking;

import javax.inject.Provider;

/**
 * Provider that creates a fresh ActivityLifecycleTracker on each get; the graph wraps it to keep
 * one.
 */
public final class ActivityLifecycleTrackerFactory implements Provider<ActivityLifecycleTracker> {
  private static final ActivityLifecycleTrackerFactory INSTANCE = new ActivityLifecycleTrackerFactory();

  @Override
  public ActivityLifecycleTracker get() {
    return newInstance();
  }

  public static ActivityLifecycleTrackerFactory create() {
    return INSTANCE;
  }

  public static ActivityLifecycleTracker newInstance() {
    return new ActivityLifecycleTracker();
  }
}
