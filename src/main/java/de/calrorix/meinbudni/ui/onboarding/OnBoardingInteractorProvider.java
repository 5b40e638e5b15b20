/*
 * Static provider method. It asks ShopCardLoginModule for the shop-card login object, casts it to
 * OnBoardingInteractor, and throws through Preconditions.checkNotNull if the module returns null.
 */
package de.calrorix.meinbudni.ui.onboarding;

import app.config.UserSettings;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public abstract class OnBoardingInteractorProvider implements Provider {
  public static OnBoardingInteractor provideInteractor(ShopCardLoginModule module,
      UserSettings userSettings, Map customerRepositoryMap) {
    return (OnBoardingInteractor) Preconditions.checkNotNull(module.provideShopCardLogin(userSettings, customerRepositoryMap));
  }
}
