/*
 * Push switch state, plus a decoration selection that defaults to Positive.
 */
package app.obnetia.model

import app.style.DecoratedItem
import app.style.Selection
import de.calrorix.meinbudni.model.common.Obnetia

data class ServicePushSwitch(
    val isChecked: Boolean,
    override val itemDecorationType: Selection = Selection.Positive
) : Obnetia, DecoratedItem {

    /**
     * Toggling isChecked keeps identity, so the diff reports a content change.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is ServicePushSwitch
    }
}
