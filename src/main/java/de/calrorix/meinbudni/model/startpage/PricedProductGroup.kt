/*
 * Teaser group that adds a nullable list of priced products and hands the headline, subline,
 * description, navigation and metadata unchanged to the TeaserGroup constructor.
 */
package de.calrorix.meinbudni.model.startpage

import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.startpage.remote.MetaData
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.model.startpage.remote.TeaserGroup

class PricedProductGroup(
    headline: String?,
    subline: String?,
    description: String?,

    val products: List<PricedProduct>?,

    navigation: Navigation?,
    metaData: MetaData?
) : TeaserGroup(headline, subline, description, navigation, metaData) {

}
