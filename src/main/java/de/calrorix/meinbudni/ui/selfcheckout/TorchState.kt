/*
 * Scanner torch state; toggling from Unavailable turns it On.
 */
package de.calrorix.meinbudni.ui.selfcheckout

sealed class TorchState {
    object Unavailable : TorchState()
    object On : TorchState()
    object Off : TorchState()
}
