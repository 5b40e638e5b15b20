/*
 * Singleton title entry, which TitleDelegate matches by identity comparison.
 */
package app.peldarel

import de.calrorix.meinbudni.model.common.Obnetia

object PeldaRelTitleItem : Obnetia {

    override fun areItemsTheSame(other: Obnetia) = other is PeldaRelTitleItem
}
