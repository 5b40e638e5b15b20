/*
 * Builds the analytics descriptors the app reports for screens and user actions: home, search,
 * shopping list, assortment, coupons and customer card. Each descriptor is a TrackingMetaData that
 * pairs a click name with event parameters (a page name, up to three categories and a map of
 * custom properties). Fixed actions are shared vals created once with the object. Actions that
 * depend on a product, coupon, campaign or search term are factory functions that build a new
 * descriptor per call, merging product or coupon properties from extension functions and adding
 * extra keys. The one piece of mutable state is currentNavigation, written by setCurrentNavigation
 * and read by navigationPage, so a caller must store the current page first for main-navigation
 * events to report it.
 */
package app.tracking

import app.activitytracking.AtInternetData
import app.activitytracking.Tracking
import app.activitytracking.TrackingMetaData
import app.activitytracking.TrackingParams
import app.obnetia.model.Voucher
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import de.calrorix.meinbudni.model.startpage.PricedProductGroup
import de.calrorix.meinbudni.model.startpage.remote.ContentObnetia
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.model.startpage.remote.TeaserGroup
import de.calrorix.meinbudni.ui.search.SearchMode
import ui.extensions.couponCountParams
import ui.extensions.couponParams
import ui.extensions.giftCardParams
import ui.extensions.productParams
import ui.extensions.qrCodeParams
import customercard.BonusCardData
import customercard.CouponCardItem

object TrackingPages {
    /**
     * Page data stored by setCurrentNavigation and read only by navigationPage to fill in the page
     * name and categories of main-navigation events. While it is null, navigationPage falls back
     * to "Home" with no categories. It lives in a singleton and is written without
     * synchronization, so every caller shares the last value set.
     */
    private var currentNavigation: AtInternetData? = null

    /**
     * Fixed descriptors like this one are built once when the object is initialized, and every
     * caller receives the same instance. In TrackingParams the first positional value is the page
     * name, then come the categories, then the custom property map.
     */
    val loyaltyCard = TrackingMetaData("Mivo-Karte", Tracking(AtInternetData(event = TrackingParams("Home", "Home"))))
    /**
     * This descriptor has the same click name and categories as productSearchResult below; the two
     * differ only in the extra s:goal_type property carried here.
     */
    val productSearchGoal = TrackingMetaData(
        "Produktsuchergebnis",
        Tracking(AtInternetData(event = TrackingParams("Produktsuche", "Home", "Suche", "Suchergebnis", mapOf("s:goal_type" to "Produkt über Suche"))))
    )
    @JvmStatic
    val productSearchResult = TrackingMetaData(
        "Produktsuchergebnis",
        Tracking(AtInternetData(event = TrackingParams("Produktsuche", "Home", "Suche", "Suchergebnis")))
    )
    /**
     * Shares its categories and s:angebotstyp value with offerProductSelection; the two differ in
     * click name and in the s:goal_type value, which marks adding to the list versus opening the
     * offer.
     */
    @JvmStatic
    val addProductFromOffer = TrackingMetaData(
        "Produkt EK hinzufügen",
        Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Angebote", "Persönliche Angebote", mapOf("s:angebotstyp" to "Persönliches Angebot", "s:goal_type" to "Persönliches Angebot auf EK"))))
    )
    @JvmStatic
    val offerProductSelection = TrackingMetaData(
        "Produktauswahl",
        Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Angebote", "Persönliche Angebote", mapOf("s:angebotstyp" to "Persönliches Angebot", "s:goal_type" to "Persönliches Angebot geöffnet"))))
    )
    @JvmStatic
    val discoverMoreOffers = TrackingMetaData(
        "Entdecke weitere Angebote",
        Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Angebote", "Handzettel")))
    )
    /**
     * pricedGroupPage also returns this same instance for PricedProductGroup teasers, so a change
     * here affects both uses.
     */
    val personalOfferInfo = TrackingMetaData(
        "Info Persönliches Angebot",
        Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Angebote", "Persönliche Angebote", mapOf("s:angebotstyp" to "Persönliches Angebot"))))
    )
    /**
     * guidanceInfoButton and guidanceAllInfo send identical event parameters and differ only in
     * click name.
     */
    val guidanceInfoButton = TrackingMetaData(
        "Wegweiser Infobutton",
        Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Wegweiser", "Wegweiser Produkte")))
    )
    @JvmStatic
    val guidanceAllInfo = TrackingMetaData(
        "Wegweiser Alle Informationen",
        Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Wegweiser", "Wegweiser Produkte")))
    )
    @JvmStatic
    val changeStore = TrackingMetaData(
        "Filiale Ändern",
        Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Meine Filiale")))
    )
    @JvmStatic
    val removeTorteNia = TrackingMetaData(
        "Tortenia entfernen",
        Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Mein Tortenia")))
    )
    @JvmStatic
    val discoverBenefits = TrackingMetaData(
        "Jetzt Vorteile entdecken",
        Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Mein Tortenia")))
    )
    @JvmStatic
    val assortment = TrackingMetaData(
        "Sortiment",
        Tracking(AtInternetData(event = TrackingParams("Home", "Sortiment")))
    )
    @JvmStatic
    val allFlyerOffers = TrackingMetaData(
        "Alle Angebote (Handzettel)",
        Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Angebote", "Handzettel")))
    )
    /**
     * The shopping-list descriptors from here on use "Einkaufsliste" as the second positional
     * value. The sharing-flow entries that follow set a different first value for each screen the
     * action is taken on.
     */
    val editShoppingList = TrackingMetaData(
        "Bearbeiten",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "EKL - bearbeiten")))
    )
    val addParticipant = TrackingMetaData(
        "Teilnehmer Hinzufügen",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste Bearbeiten", "Einkaufsliste", "EKL - teilen")))
    )
    /**
     * Unlike its neighbours, this sharing-flow action reports a card-scanning screen as its page
     * name, although its categories are the same.
     */
    val enterCardNumber = TrackingMetaData(
        "Kartennummer eingeben",
        Tracking(AtInternetData(event = TrackingParams("Mivo-Karte Scannen", "Einkaufsliste", "EKL - teilen")))
    )
    val send = TrackingMetaData(
        "Versenden",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste Bearbeiten", "Einkaufsliste", "EKL - teilen")))
    )
    val leave = TrackingMetaData(
        "Verlassen",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste Bearbeiten", "Einkaufsliste", "EKL - teilen")))
    )
    /**
     * accept and decline differ only in click name; both report the shopping list itself as the
     * page.
     */
    val accept = TrackingMetaData(
        "Annehmen",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "EKL - teilen")))
    )
    val decline = TrackingMetaData(
        "Ablehnen",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "EKL - teilen")))
    )
    val next = TrackingMetaData(
        "Weiter",
        Tracking(AtInternetData(event = TrackingParams("Mivo-Karte Kartennummer eingeben", "Einkaufsliste", "EKL - teilen")))
    )
    /**
     * infoLoyaltyCard, infoCustomerCard and qrCodeInfo at the end of the object send the same
     * parameters and are told apart by click name alone.
     */
    val infoLoyaltyCard = TrackingMetaData(
        "Info Deine Mivo-Karte",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "EKL - Mivo-Karte")))
    )
    val infoCustomerCard = TrackingMetaData(
        "Info Deine Kundenkarte",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "EKL - Mivo-Karte")))
    )
    @JvmStatic
    val showDone = TrackingMetaData(
        "Anzeigen",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "EKL - erledigte Einkäufe")))
    )
    @JvmStatic
    val hideDone = TrackingMetaData(
        "Verstecken",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "EKL - erledigte Einkäufe")))
    )
    /**
     * These three search entries use the same labels that searchPage derives from SearchMode, but
     * they report shopping-list categories instead of Home.
     */
    val searchFreeText = TrackingMetaData(
        "Suche Freitext",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Suche")))
    )
    val searchVoice = TrackingMetaData(
        "Suche Mikrofon",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Suche")))
    )
    val searchBarcode = TrackingMetaData(
        "Suche Barcode",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Suche")))
    )
    /**
     * customProps is passed by name because the fourth category is left out. Only the check action
     * carries s:goal_type; uncheckOffersProduct below sends none.
     */
    val checkOffersProduct = TrackingMetaData(
        "Produkt abhaken",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Angebote", customProps = mapOf("s:goal_type" to "Produkt in EK abgehakt"))))
    )
    val uncheckOffersProduct = TrackingMetaData(
        "Produkt enthaken",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Angebote")))
    )
    /**
     * Has the same click name as checkOffersProduct but a different category, and it carries no
     * goal type.
     */
    val checkFavoriteProduct = TrackingMetaData(
        "Produkt abhaken",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Lieblingsprodukte")))
    )
    val uncheckFavoriteProduct = TrackingMetaData(
        "Produkt enthaken",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Lieblingsprodukte")))
    )
    val infoOffers = TrackingMetaData(
        "Info Angebote",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Angebote")))
    )
    val infoFavorites = TrackingMetaData(
        "Info Lieblingsprodukte",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Lieblingsprodukte")))
    )
    val offersProductSelection = TrackingMetaData(
        "Produktauswahl",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Angebote")))
    )
    val favoritesProductSelection = TrackingMetaData(
        "Produktauswahl",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Lieblingsprodukte")))
    )
    /**
     * Add and remove from the product overview share all their parameters, so the click name is
     * the only thing that tells them apart.
     */
    val addProductOverview = TrackingMetaData(
        "Produkt EK hinzufügen",
        Tracking(AtInternetData(event = TrackingParams("Produktübersicht", "Einkaufsliste", "Suche", "Suchergebnis")))
    )
    val removeProductOverview = TrackingMetaData(
        "Produkt EK entfernen",
        Tracking(AtInternetData(event = TrackingParams("Produktübersicht", "Einkaufsliste", "Suche", "Suchergebnis")))
    )

    /**
     * Builds a new descriptor on each call, with category as the fourth positional value. A null
     * category is passed through as null, so filterPage("Haare") reports ("Produktübersicht",
     * "Sortiment", "Produkte", "Haare") under the click name "Filtern".
     */
    fun filterPage(category: String?) =
        TrackingMetaData(
            "Filtern",
            Tracking(AtInternetData(event = TrackingParams("Produktübersicht", "Sortiment", "Produkte", category)))
        )

    /**
     * The search term is stored unchanged under s:suche_keyword; an empty term is sent as an empty
     * value.
     */
    fun confirmSearchPage(searchTerm: String) =
        TrackingMetaData(
            "Suche bestätigen",
            Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Suche", "Produktsuche", mapOf("s:suche_keyword" to searchTerm))))
        )

    /**
     * Same page and categories as productSearchResult, with the brand added under s:marke, so
     * brand searches can be split out from plain result views.
     */
    fun brandSearchPage(brandName: String) =
        TrackingMetaData(
            "Produktsuchergebnis",
            Tracking(AtInternetData(event = TrackingParams("Produktsuche", "Home", "Suche", "Suchergebnis", mapOf("s:marke" to brandName))))
        )

    /**
     * The click name is "Wegweiser " followed by the title, so "Bio" yields "Wegweiser Bio". The
     * custom properties are whatever product.productParams() returns.
     */
    fun guidancePage(guidanceTitle: String, product: Product) =
        TrackingMetaData(
            "Wegweiser $guidanceTitle",
            Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Wegweiser", "Wegweiser Produkte", product.productParams())))
        )

    fun guidanceTabPage(product: Product) =
        TrackingMetaData(
            "Wegweiser Lasche",
            Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Wegweiser", "Wegweiser Produkte", product.productParams())))
        )

    /**
     * Reports the sign category "Wegweiser Zeichen" rather than the product one, and carries no
     * product properties.
     */
    @JvmStatic
    fun guidanceAssortmentPage(guidanceTitle: String) =
        TrackingMetaData(
            "Wegweiser Sortiment $guidanceTitle",
            Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Wegweiser", "Wegweiser Zeichen")))
        )

    /**
     * Same categories as guidanceAssortmentPage, plus a fixed s:goal_type marking the step from a
     * product to the sign.
     */
    @JvmStatic
    fun guidanceInfoPage(guidanceTitle: String) =
        TrackingMetaData(
            "Info Wegweiser $guidanceTitle",
            Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Wegweiser", "Wegweiser Zeichen", mapOf("s:goal_type" to "Produkt2Wegweiser"))))
        )

    /**
     * The caller chooses the click name; the stage categories are fixed.
     */
    @JvmStatic
    fun clickPage(clickName: String) =
        TrackingMetaData(
            clickName,
            Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Erlebnis-Bühne")))
        )

    /**
     * Maps the way the search was started to a click name. Any SearchMode value other than the
     * three listed gives an empty click name, while the event parameters stay the same.
     */
    @JvmStatic
    fun searchPage(startOption: SearchMode) =
        TrackingMetaData(
            when (startOption) {
                SearchMode.DEFAULT -> "Suche Freitext"
                SearchMode.VOICE -> "Suche Mikrofon"
                SearchMode.SCAN -> "Suche Barcode"
                else -> ""
            },
            Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Suche", "Produktsuche"))),
        )

    /**
     * biocidePage and biocideWarningPage below share the click name and categories; this one also
     * attaches product properties, the other sends none.
     */
    fun biocidePage(product: Product) =
        TrackingMetaData(
            "Biozidprodukt",
            Tracking(AtInternetData(event = TrackingParams("Produkt ${product.displayName}", "Sortiment", "Produkte", "Hinweis Biozid", product.productParams())))
        )

    fun guidanceProductPage(product: Product) =
        TrackingMetaData(
            "Wegweiser Produkt",
            Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Wegweiser", "Wegweiser Produkte", product.productParams())))
        )

    /**
     * The product map is copied into a mutable map before the count is added. For count 3 the
     * event carries n:ek_produkt_anzahl = "3", and that value would replace any key of the same
     * name coming from productParams.
     */
    fun applyCountPage(product: Product, count: Int) =
        TrackingMetaData(
            "Produktanzahl übernehmen",
            Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Produkte",
                customProps = product.productParams().toMutableMap().apply { put("n:ek_produkt_anzahl", count.toString()) })))
        )

    /**
     * adjustCountPage and cancelCountPage send the same product properties and differ only in
     * click name; neither includes the count.
     */
    fun adjustCountPage(product: Product) =
        TrackingMetaData(
            "Produktanzahl anpassen",
            Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Produkte",
                customProps = product.productParams())))
        )

    fun cancelCountPage(product: Product) =
        TrackingMetaData(
            "Produktanzahl abbrechen",
            Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Produkte",
                customProps = product.productParams())))
        )

    fun biocideWarningPage(product: Product) = TrackingMetaData(
        "Biozidprodukt",
        Tracking(AtInternetData(event = TrackingParams("Produkt ${product.displayName}", "Sortiment", "Produkte", "Hinweis Biozid")))
    )

    /**
     * Closing the biocide warning, reported like the warning itself (compare sealClosePage).
     */
    fun biocideWarningClosePage(product: Product) = TrackingMetaData(
        "Biozidprodukt schließen",
        Tracking(AtInternetData(event = TrackingParams("Produkt ${product.displayName}", "Sortiment", "Produkte", "Hinweis Biozid",
            customProps = product.productParams())))
    )

    /**
     * trackingContext becomes the second positional value, so the caller chooses the section. Both
     * further categories are passed explicitly as null, which lets customProps follow by name.
     */
    fun productSealPage(trackingContext: String, product: Product) =
        TrackingMetaData(
            "Info Siegel anzeigen",
            Tracking(AtInternetData(event = TrackingParams("Produkt ${product.displayName}", trackingContext, null, null,
                customProps = product.productParams())))
        )

    /**
     * Closing and "more information" share the summary page name and differ only in click name.
     */
    fun sealClosePage(trackingContext: String, product: Product) =
        TrackingMetaData(
            "Info Siegel schließen",
            Tracking(AtInternetData(event = TrackingParams("Info Siegel Zusammenfassung", trackingContext, null, null,
                customProps = product.productParams())))
        )

    fun sealMoreInfoPage(trackingContext: String, product: Product) =
        TrackingMetaData(
            "Info Siegel weitere Informationen",
            Tracking(AtInternetData(event = TrackingParams("Info Siegel Zusammenfassung", trackingContext, null, null,
                customProps = product.productParams())))
        )

    /**
     * The campaign name becomes the click name, under fixed Home and WKZ categories;
     * campaignInfoPage instead uses it as the page name.
     */
    @JvmStatic
    fun campaignPage(campaignName: String) =
        TrackingMetaData(
            campaignName,
            Tracking(AtInternetData(event = TrackingParams("Home", "Home", "WKZ")))
        )

    /**
     * This is an extension declared inside the object, so Kotlin callers need TrackingPages in
     * scope to call it. It returns the shared personalOfferInfo for priced product groups and null
     * for any other teaser type, leaving the caller to skip tracking.
     */
    @JvmStatic
    fun TeaserGroup.pricedGroupPage(): TrackingMetaData? =
        when (this) {
            is PricedProductGroup -> personalOfferInfo
            else -> null
        }

    /**
     * The fourth value comes from productCategoryName. When the product has no giga category and
     * no category list, it is an empty string; when the list exists but is empty, it is null.
     */
    fun chooseStorePage(product: Product) =
        TrackingMetaData(
            "Filiale auswählen",
            Tracking(AtInternetData(event = TrackingParams("Filialübersicht andere Filiale", "Sortiment", "Produkte",
                    productCategoryName(product), product.productParams())))
        )

    fun otherStoreProductPage(product: Product) =
        TrackingMetaData(
            "Produkt in anderer Filiale",
            Tracking(AtInternetData(event = TrackingParams("Produkt ${product.displayName}", "Sortiment", "Produkte",
                    productCategoryName(product), product.productParams())))
        )

    /**
     * Both completed-purchases descriptors attach product properties under the "EKL - erledigte
     * Einkäufe" category and differ only in click name.
     */
    fun selectionCompletedPage(product: Product) =
        TrackingMetaData(
            "Produktauswahl",
            Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "EKL - erledigte Einkäufe",
                    customProps = product.productParams())))
        )

    @JvmStatic
    fun addCompletedProductPage(product: Product) =
        TrackingMetaData(
            "Produkt EK hinzufügen",
            Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "EKL - erledigte Einkäufe",
                    customProps = product.productParams())))
        )

    /**
     * Adds the same goal-type value that checkOffersProduct uses, but under the "Produkte"
     * category and with product properties, copying the map before the put.
     */
    @JvmStatic
    fun checkProductPage(product: Product) =
        TrackingMetaData(
            "Produkt abhaken",
            Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Produkte",
                    customProps = product.productParams().toMutableMap().apply {
                        put("s:goal_type", "Produkt in EK abgehakt")
                    })))
        )

    /**
     * When checked is true the product is treated as already on the list and the click name
     * reports removal. altActive selects the recommendation text, and the same text is written to
     * both keys: checked=false and altActive=true gives "Produkt EK hinzufügen" with both keys set
     * to "Andere Kunden kauften auch".
     */
    fun productRecommendationPage(checked: Boolean, altActive: Boolean, product: Product) =
        TrackingMetaData(clickName = if (checked) "Produkt EK entfernen" else "Produkt EK hinzufügen",
            Tracking(AtInternetData(event = TrackingParams(
                "Produkt ${product.displayName}",
                "Sortiment",
                "Produkte",
                productCategoryName(product),
                product.productParams().toMutableMap().apply {
                    put("s:empfehlungstyp", recommendationType(altActive))
                    put("s:goal_type", recommendationType(altActive))
                }
            )))
        )

    /**
     * Uses the same checked logic as productRecommendationPage, but the campaign name is the page
     * name and no category is derived from the product.
     */
    fun campaignProductPage(campaignName: String, product: Product, checked: Boolean) =
        TrackingMetaData(
            if (checked) "Produkt EK entfernen" else "Produkt EK hinzufügen",
            Tracking(AtInternetData(event = TrackingParams(campaignName, "Home", "WKZ", customProps = product.productParams())))
        )

    /**
     * The click name is given by name even though it is the first positional argument, so Tracking
     * follows positionally.
     */
    fun campaignSelectionPage(campaignName: String, product: Product) =
        TrackingMetaData(
            clickName = "Produktauswahl",
            Tracking(AtInternetData(event = TrackingParams(campaignName, "Home", "WKZ", customProps = product.productParams()))))

    fun campaignInfoPage(campaignName: String) =
        TrackingMetaData(
            clickName = "Info WKZ",
            Tracking(AtInternetData(event = TrackingParams(campaignName, "Home", "WKZ")))
        )

    /**
     * The click name is the headline and subline joined by one space.
     */
    @JvmStatic
    fun contentTeaserPage(contentObnetia: ContentObnetia) =
        TrackingMetaData(contentObnetia.headline + " " + contentObnetia.subline, Tracking(AtInternetData(event = TrackingParams("Home", "Home", "Content-Bühne"))))

    /**
     * The category2 argument is placed first in TrackingParams, ahead of "Coupons". active=true
     * gives "Coupon aktivieren" and false gives "Coupon deaktivieren".
     */
    private fun couponPage(coupon: AcardoCoupon, active: Boolean, category2: String) =
        TrackingMetaData(
            clickName = if (active) "Coupon aktivieren" else "Coupon deaktivieren",
            Tracking(AtInternetData(event = TrackingParams(category2, "Coupons", customProps = coupon.couponParams())))
        )

    /**
     * couponOverviewPage and couponDetailPage differ only in the first value that couponPage
     * receives.
     */
    fun couponOverviewPage(coupon: AcardoCoupon, active: Boolean) = couponPage(coupon, active, "Coupon-Overview")

    fun couponDetailPage(coupon: AcardoCoupon, active: Boolean) = couponPage(coupon, active, "Coupon-Detailseite")

    /**
     * All three inputs may be null and are passed to extension functions on nullable receivers.
     * Their maps are joined with +, so on a key clash the voucher's value beats the bonus card's,
     * which beats the coupon card's.
     */
    fun redeemCouponPage(couponCard: CouponCardItem?, bonusCard: BonusCardData?, voucher: Voucher?) =
        TrackingMetaData(
            clickName = "Gutschein einlösen",
            Tracking(AtInternetData(event = TrackingParams("Deine Kundenkarte", "Deine Kundenkarte", "Bonuspunkte-Gutschein",
                    customProps = couponCard.qrCodeParams() + bonusCard.couponCountParams() + voucher.giftCardParams())))
        )

    /**
     * Builds the same merged property map as redeemCouponPage but sends no third category.
     */
    fun activatedCouponsPage(couponCard: CouponCardItem?, bonusCard: BonusCardData?, voucher: Voucher?) =
        TrackingMetaData(
            clickName = "Aktivierte Coupons",
            Tracking(AtInternetData(event = TrackingParams("Deine Kundenkarte", "Deine Kundenkarte",
                    customProps = couponCard.qrCodeParams() + bonusCard.couponCountParams() + voucher.giftCardParams())))
        )

    /**
     * A coupon without a name produces an empty click name, not a null one.
     */
    fun couponNamePage(coupon: AcardoCoupon) =
        TrackingMetaData(
            clickName = coupon.name ?: "",
            Tracking(AtInternetData(event = TrackingParams("Coupons", "Coupons", "Detailseite",
                    customProps = coupon.couponParams())))
        )

    /**
     * Leaving out the argument sends an empty string as the category, while passing null
     * explicitly sends null; the two calls are not equivalent.
     */
    fun assortmentCategoriesPage(category: String? = "") =
        TrackingMetaData(
            clickName = "Sortiments-Kategorien",
            Tracking(AtInternetData(event = TrackingParams("Sortimentübersicht", "Sortiment", "Produkte", category)))
        )

    /**
     * category2 is passed through as the fourth positional value and may be null.
     */
    fun productOverviewPage(category2: String?, product: Product) =
        TrackingMetaData(
            "Produktauswahl",
            Tracking(AtInternetData(event = TrackingParams("Produktübersicht", "Sortiment", "Produkte", category2, product.productParams())))
        )

    /**
     * Deleting by button and by swipe share every parameter; only the click name shows which
     * gesture was used.
     */
    fun deleteProductPage(product: Product) =
        TrackingMetaData(
            "Produkt löschen",
            Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Produkte",
                    customProps = product.productParams())))
        )

    fun swipeDeletePage(product: Product) =
        TrackingMetaData(
            "Produkt löschen (Swipe)",
            Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "Produkte",
                    customProps = product.productParams())))
        )

    /**
     * removed picks the click name, as checked does in productRecommendationPage. A null
     * recommendationType leaves only the product properties; a non-null one is written to both
     * s:empfehlungstyp and s:goal_type.
     */
    fun productPage(
        removed: Boolean,
        product: Product,
        recommendationType: String?
    ) = TrackingMetaData(if (removed) "Produkt EK entfernen" else "Produkt EK hinzufügen",
        Tracking(AtInternetData(event = TrackingParams("Produkt ${product.displayName}", "Sortiment", "Produkte",
            productCategoryName(product), product.productParams().toMutableMap().apply {
                if (recommendationType != null) {
                    put("s:empfehlungstyp", recommendationType)
                    put("s:goal_type", recommendationType)
                }
            })))
    )

    /**
     * The removed flag is passed straight to recommendationType, so removed=true yields "Andere
     * Kunden kauften auch". Only s:empfehlungstyp is set; unlike productPage, no goal type is
     * added.
     */
    fun productSelectionPage(
        removed: Boolean,
        product: Product ) = TrackingMetaData("Produktauswahl",
        Tracking(AtInternetData(event = TrackingParams("Produkt ${product.displayName}", "Sortiment", "Produkte",
            productCategoryName(product), product.productParams().toMutableMap().apply {
                put("s:empfehlungstyp", recommendationType(removed))
            })))
    )

    /**
     * Same page and categories as productSelectionPage, but with a fixed recommendation type and
     * no flag.
     */
    fun similarProductsPage(product: Product) = TrackingMetaData("Produktauswahl",
        Tracking(AtInternetData(event = TrackingParams("Produkt ${product.displayName}", "Sortiment", "Produkte",
            productCategoryName(product), product.productParams().toMutableMap().apply {
                put("s:empfehlungstyp", "Ähnliche Produkte")
            })))
    )

    /**
     * Stores the given reference for later navigationPage calls. Passing null brings back the
     * "Home" fallback.
     */
    fun setCurrentNavigation(value: AtInternetData?) {
        currentNavigation = value
    }

    /**
     * Declared inside the object like pricedGroupPage, so Kotlin callers need TrackingPages in
     * scope. It reads currentNavigation at call time, so the result depends on the last
     * setCurrentNavigation call made before it.
     */
    @JvmStatic
    fun Navigation.NavigationType.navigationPage(): TrackingMetaData? {
        // The return in the else branch leaves the whole function, so navigation types without a
        // label produce null and no descriptor is built.
        val label =
            when (this) {
                Navigation.NavigationType.COUPONS -> "Coupons"
                Navigation.NavigationType.CARD -> "Mivo Karte (FAB)"
                Navigation.NavigationType.SERVICE -> "Dein Mivo"
                Navigation.NavigationType.HOME -> "Home"
                Navigation.NavigationType.SHOPPING_LIST -> "Einkaufsliste"
                Navigation.NavigationType.SHOP_FINDER -> "Filiale"
                else -> return null
            }

        // The page name and two categories come from the stored navigation, and "Hauptnavigation"
        // is the second value. With nothing stored, HOME gives click name "Home" and page "Home"
        // with both categories null.
        return TrackingMetaData(
            label,
            Tracking(
                AtInternetData(
                    event = TrackingParams(
                        currentNavigation?.page?.name ?: "Home",
                        "Hauptnavigation",
                        category2 = currentNavigation?.page?.category2,
                        category3 = currentNavigation?.page?.category3
                    )
                )
            )
        )
    }

    /**
     *  Product category (using the first category in the list if no gigaCategory was set)
     */
    private fun productCategoryName(product: Product): String? =
        product.getGigaCategory()?.name ?: product.getCategories().let { if (it != null) it.firstOrNull() else "" }

    /**
     * Shared by productRecommendationPage, which passes altActive, and productSelectionPage, which
     * passes removed; true selects "Andere Kunden kauften auch" and false selects "Gut für dich
     * und deine Welt".
     */
    private fun recommendationType(alternativeProduct: Boolean) =
        if (alternativeProduct) "Andere Kunden kauften auch" else "Gut für dich und deine Welt"

    /**
     * Although it is declared after the functions, this is still a shared val built once at object
     * initialization, like the fixed descriptors at the top. It uses the same parameters as
     * infoLoyaltyCard.
     */
    val qrCodeInfo = TrackingMetaData(
        "Info QR-Code",
        Tracking(AtInternetData(event = TrackingParams("Einkaufsliste", "Einkaufsliste", "EKL - Mivo-Karte")))
    )
}
