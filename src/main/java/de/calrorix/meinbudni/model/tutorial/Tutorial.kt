/*
 * Describes each tutorial as a fixed pairing of a layout resource, a condition strategy and an
 * action handler. Each nested subclass passes its own layout and strategy; only TorteNiaTutorial
 * supplies its own actions, the rest use DefaultTutorialActions. The feature and preferences keys
 * are read from the strategy on each call.
 */
package de.calrorix.meinbudni.model.tutorial

import androidx.annotation.LayoutRes
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.util.tutorial.strategies.TorteNiaTutorialStrategy
import de.calrorix.meinbudni.util.tutorial.strategies.BelreniaCardStrategy
import de.calrorix.meinbudni.util.tutorial.strategies.FullscreenStrategy
import de.calrorix.meinbudni.util.tutorial.strategies.NewOffersStrategy
import de.calrorix.meinbudni.util.tutorial.strategies.ProductCountStrategy
import de.calrorix.meinbudni.util.tutorial.strategies.ShoppingListStrategy
import de.calrorix.meinbudni.util.tutorial.strategies.SpeakOrScanStrategy
import de.calrorix.meinbudni.util.tutorial.strategies.TutorialConditionStrategy
import de.calrorix.meinbudni.util.tutorial.strategies.YourShopStrategy

/**
 * Sealed, so the subclasses are the nine nested here and a when over them can be exhaustive.
 */
sealed class Tutorial(
        @LayoutRes val layoutResId: Int,
        val conditionStrategy: TutorialConditionStrategy,
        val tutorialActions: TutorialActions = DefaultTutorialActions()
) {
    class TorteNiaTutorial : Tutorial(
        R.layout.fragment_tutorial_baby_club,
        TorteNiaTutorialStrategy(),
        TorteNiaTutorialActions()
    )
    class BelreniaCardTutorial : Tutorial(R.layout.fragment_tutorial_belrenia_card,
        BelreniaCardStrategy()
    )
    class FullscreenTutorial : Tutorial(R.layout.fragment_tutorial_fullscreen,
        FullscreenStrategy()
    )
    class NewOffersTutorial : Tutorial(R.layout.fragment_tutorial_new_offers,
        NewOffersStrategy()
    )
    class ProductCountTutorial : Tutorial(R.layout.fragment_tutorial_product_count,
        ProductCountStrategy()
    )
    class ShoppingListTutorial : Tutorial(R.layout.fragment_tutorial_shopping_list,
        ShoppingListStrategy()
    )
    class SpeakOrScanTutorial : Tutorial(R.layout.fragment_tutorial_speak_or_scan,
        SpeakOrScanStrategy()
    )
    /**
     * YourPlusTutorial is built with FullscreenStrategy, the same strategy class as
     * FullscreenTutorial, under its own layout.
     */
    class YourPlusTutorial : Tutorial(R.layout.fragment_tutorial_your_plus,
        FullscreenStrategy()
    )
    class YourShopTutorial : Tutorial(R.layout.fragment_tutorial_your_shop,
        YourShopStrategy()
    )

    fun getFeatureKey(): String = conditionStrategy.featureKey
    fun getPrefsKey(): String = conditionStrategy.tutorialKey

    /**
     * Nine constants, one per subclass by name, though TorteNiaTutorial matches BABY_CLUB; nothing
     * here links constants to subclasses.
     */
    enum class Type {
        BABY_CLUB,
        NEW_OFFERS,
        BELRENIA_CARD,
        SHOPPING_LIST,
        YOUR_SHOP,
        SPEAK_OR_SCAN,
        YOUR_PLUS,
        FULLSCREEN,
        PRODUCT_COUNT
    }
}
