package app.deeplink

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.remote.SO1CampaignType

/**
 * Promotion checks for Java callers.
 */
object PromotionChecks {

    /**
     * True for a priced product whose promotion comes from a marketing campaign.
     */
    @JvmStatic
    fun isMarketingPromotion(item: Obnetia?): Boolean =
        item is PricedProduct && item.promotion?.campaignType == SO1CampaignType.MARKETING
}
