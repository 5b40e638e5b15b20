/*
 * Dagger provides the OnBoardingInteractor by looking up the class of the current shop type in a
 * multibound provider map. A missing entry throws IllegalStateException during injection.
 */
package de.calrorix.meinbudni.ui.onboarding

import dagger.Module
import dagger.Provides

import javax.inject.Provider

import app.config.UserSettings

@Module
class ShopCardLoginModule {

    @Provides
    fun provideShopCardLogin(userSettings: UserSettings, creators: Map<Class<*>, @JvmSuppressWildcards Provider<OnBoardingInteractor>>): OnBoardingInteractor {
        return creators[userSettings.shopType().javaClass]?.get() ?: error("No ShopCardLogin found for ${userSettings.shopType().javaClass}")
    }
}
