package v4

/**
 * Told when the user taps one of the two buttons of the login teaser (home, service, coupon and
 * shopping list screens): log in with an existing card, or register a new one.
 */
interface DialogCallbacks {
    /** Login tapped: the screen opens the onboarding at its welcome step. */
    fun onLoginClicked()

    /** Register tapped: the screen opens the registration (in-app or on the card partner's page). */
    fun onRegisterClicked()
}
