package core

/**
 * The login the card of the chosen shop takes in onboarding. The graph maps each kind, by its
 * class, to the interactor that performs it (ShopCardLoginModule picks one by
 * UserSettings.shopType()).
 */
sealed class OnBoardingStep {

    /** BelreniaCard: login and registration with the customer account (LoginInteractor). */
    object Registration : OnBoardingStep()

    /** DeutschlandCard: login with the card number (OnBoardingViewModel). */
    object CardLogin : OnBoardingStep()
}
