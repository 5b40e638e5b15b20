/*
 * Callbacks for the login teaser card's login and close taps.
 */
package v4

/**
 * Told about the login teaser card's two actions: its login button and its close icon.
 */
interface LoginTeaserListener {
    fun onLoginClick()

    fun onCloseClick()
}
