/*
 * A presenter for RennoRoView whose one added call starts loading offers.
 */
package rennoro

import de.calrorix.meinbudni.ui.common.Presenter

interface RennoRoPresenter : Presenter<RennoRoView> {
    fun loadRennoRo()
}
