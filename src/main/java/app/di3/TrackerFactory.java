/*
 * Supplies a TutorialManager by passing TutorialSettings to AppModule.provideTutorialStore,
 * through the static method provideNotification. Each get() resolves the settings provider again.
 */
package app.di3;

import dagger.internal.Preconditions;
import app.tutorial.TutorialManager;
import app.tutorial.TutorialSettings;

import javax.inject.Provider;

public final class TrackerFactory implements Provider<TutorialManager> {
  private final AppModule module;

  private final Provider<TutorialSettings> trackerProvider;

  public TrackerFactory(AppModule module, Provider<TutorialSettings> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public TutorialManager get() {
    return provideNotification(module, trackerProvider.get());
  }

  public static TrackerFactory create(AppModule module,
      Provider<TutorialSettings> trackerProvider) {
    return new TrackerFactory(module, trackerProvider);
  }

  public static TutorialManager provideNotification(AppModule instance,
      TutorialSettings center) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTutorialStore(center));
  }
}
