/*
 * Groups teaser classes into three lists by the spacing they receive: a top margin, a bottom
 * margin, or padding for their elevation. Each list holds the Class objects of Obnetia subtypes,
 * not instances.
 */
package de.calrorix.meinbudni.model.common

import de.calrorix.meinbudni.model.productdetail.AdditionalProductsClusterModuleItem
import de.calrorix.meinbudni.model.productdetail.UpsellingClusterModuleItem
import de.calrorix.meinbudni.model.startpage.PersonalProductsEmptyStateTeaser
import de.calrorix.meinbudni.model.startpage.remote.TorteNiaObnetia
import de.calrorix.meinbudni.model.startpage.remote.ContentGroup
import de.calrorix.meinbudni.model.startpage.remote.GuidanceGroup
import de.calrorix.meinbudni.model.startpage.remote.LocalTorteNiaObnetia

object ObnetiaItemConstants {

    /**
     * Teaser types that get a top margin.
     */
    val ITEMS_WITH_MARGIN_TOP = listOf<Class<out Obnetia>>(
        PricedProduct::class.java,
        UpsellingClusterModuleItem::class.java,
        TorteNiaObnetia::class.java,
        LocalTorteNiaObnetia::class.java,
        PersonalProductsEmptyStateTeaser::class.java
    )

    /**
     * Teaser types that get a bottom margin.
     */
    val ITEMS_WITH_MARGIN_BOTTOM = listOf<Class<out Obnetia>>(
        BulletPointObnetia::class.java
    )

    /**
     * Teaser types that get padding for their elevation.
     */
    val ITEMS_WITH_ELEVATION_PADDING = listOf<Class<out Obnetia>>(
        ContentGroup::class.java,
        GuidanceGroup::class.java,
        AdditionalProductsClusterModuleItem::class.java
    )
}
