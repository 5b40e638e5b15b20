@file:JvmName("PromotionGrouping")

package pricing

import de.calrorix.meinbudni.model.common.remote.Promotion
import de.calrorix.meinbudni.model.common.remote.Promotions

/**
 * The promotions keyed the way ProductUtils looks them up: by price group, or by the article id
 * for a promotion without one. Null when the response had no promotions list.
 */
val Promotions.promotionsByGroup: Map<String, Promotion>?
    get() = promotions?.associateBy { it.priceGroup ?: it.articleId.toString() }
