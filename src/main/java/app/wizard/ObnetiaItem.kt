/*
 * Header and footer list entries that carry a step action. Each entry counts as the same item as
 * any other entry of its own kind, whatever its action.
 */
package app.wizard

import de.calrorix.meinbudni.model.common.Obnetia

sealed class ObnetiaItem(val type: StepAction) : Obnetia {

    class HeaderItem(type: StepAction) : ObnetiaItem(type) {

        override fun areItemsTheSame(other: Obnetia): Boolean {
            return other is HeaderItem
        }
    }

    class FooterItem(type: StepAction) : ObnetiaItem(type) {

        override fun areItemsTheSame(other: Obnetia): Boolean {
            return other is FooterItem
        }
    }

}
