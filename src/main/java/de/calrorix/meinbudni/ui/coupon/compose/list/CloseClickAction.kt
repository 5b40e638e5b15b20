/*
 * Turns a LoginTeaserListener into a no-argument click callback that calls onCloseClick.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import v4.LoginTeaserListener

internal class CloseClickAction(
    private val listener: LoginTeaserListener,
): ()-> Unit {
    override operator fun invoke() {
        listener.onCloseClick()
    }

}
