/*
 * Supplies TutorialSettings from the Application through AppModule.provideTutorialSettings,
 * resolving the Application provider anew on every get(). The module's result is null-checked
 * before it is returned.
 */
package app.di3;

import android.app.Application;

import dagger.internal.Preconditions;
import app.tutorial.TutorialSettings;

import javax.inject.Provider;

public final class PreferenceStoreFactory implements Provider<TutorialSettings> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public PreferenceStoreFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TutorialSettings get() {
    return providePreferenceStore(module, applicationProvider.get());
  }

  public static PreferenceStoreFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new PreferenceStoreFactory(module, applicationProvider);
  }

  public static TutorialSettings providePreferenceStore(AppModule instance,
      Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null and passes
    // any other value through.
    return Preconditions.checkNotNullFromProvides(instance.provideTutorialSettings(application));
  }
}
