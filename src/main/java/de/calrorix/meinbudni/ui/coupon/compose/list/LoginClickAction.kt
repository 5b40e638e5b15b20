/*
 * Turns a LoginTeaserListener into a no-argument click callback that calls onLoginClick.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import v4.LoginTeaserListener

internal class LoginClickAction(
    private val listener: LoginTeaserListener,
): ()-> Unit {
    override operator fun invoke() {
        listener.onLoginClick()
    }

}
