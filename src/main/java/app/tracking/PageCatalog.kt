/*
 * Builds the AT Internet page descriptors that screens report when shown. Pages whose data never
 * changes are vals, built once when PageCatalog is first used, so every caller gets the same
 * Tracking instance. Pages that depend on runtime data are functions that build a new Tracking on
 * every call. Each descriptor wraps an AtInternetData whose page is a TrackingParams: a page name,
 * chapter categories (category1 to category3), and an optional customProps map. Product, coupon
 * and customer card pages fill customProps from extension helpers.
 */
package app.tracking

import app.activitytracking.AtInternetData
import app.activitytracking.Tracking
import app.activitytracking.TrackingParams
import app.obnetia.model.Voucher
import customercard.BonusCardData
import customercard.CouponCardItem
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import de.calrorix.meinbudni.ui.search.SearchMode
import ui.extensions.couponCountParams
import ui.extensions.couponParams
import ui.extensions.giftCardParams
import ui.extensions.productParams
import ui.extensions.qrCodeParams

/**
 * Catalog of all app pages tracked by the tracking.
 */
object PageCatalog {
    /**
     * These names are kept in constants so each card page always reports the same name string. All
     * three pages using them sit under "Dein Belrenia" / "Kundenkarte".
     */
    private const val DEUTSCHLANDCARD = "Deine DeutschlandCard"
    private const val BELRENIA_CARD = "Deine Belrenia-Karte"
    private const val VOUCHER = "Dein Gutschein"

    /**
     * Built eagerly with the object, so any change to these arguments applies to every later
     * report of this page.
     */
    val advertising = Tracking(AtInternetData(page = TrackingParams("Werbung", "Dein Belrenia", "Services")))

    val assortmentOverview = Tracking(AtInternetData(page = TrackingParams("Sortimentübersicht", "Sortiment", "Produkte")))

    /**
     * category3 "Bonuspunkte" groups this page with budnianerHelp, enterReceiptManually and
     * addBonusPoints, even though their category2 values differ.
     */
    val bonusPointsAccount = Tracking(AtInternetData(page = TrackingParams("Bonuspunktekonto", "Dein Belrenia", "Bonuspunktekonto", category3 = "Bonuspunkte")))
    val belreniaCard = Tracking(AtInternetData(page = TrackingParams(BELRENIA_CARD, "Dein Belrenia", "Kundenkarte")))

    @JvmStatic
    val branchCard = Tracking(AtInternetData(page = TrackingParams("Filiale Karte", "Filiale")))

    val cewePhotoService = Tracking(AtInternetData(page = TrackingParams("CEWE Fotoservice", "Dein Belrenia", "Services")))
    val accountSettings = Tracking(AtInternetData(page = TrackingParams("Kontoeinstellungen", "Dein Belrenia", "Kundenkonto")))
    val biocideNotice = Tracking(AtInternetData(page = TrackingParams("Biozid-Hinweis", "Sortiment", "Produkte", category3 = "Hinweis Biozid")))

    val branchFilter = Tracking(AtInternetData(page = TrackingParams("Filiale Filtern", "Filiale")))

    val branchList = Tracking(AtInternetData(page = TrackingParams("Filiale Liste", "Filiale")))

    val budnianerHelp = Tracking(AtInternetData(page = TrackingParams("Budnianerhilfe", "Dein Belrenia", "Bonuspunktekonto", category3 = "Bonuspunkte")))

    val cardBenefits = Tracking(AtInternetData(page = TrackingParams("Vorteile der Belrenia-Karte", "Dein Belrenia", "Weiteres Für Dich", category3 = "Belrenia-Karte")))

    val contactFeedback = Tracking(AtInternetData(page = TrackingParams("Kontakt und Feedback", "Dein Belrenia", "Weiteres Für Dich", category3 = "Kontakt und Feedback")))

    val couponOverview = Tracking(AtInternetData(page = TrackingParams("Coupon-Overview", "Coupons")))

    val deutschlandCard = Tracking(AtInternetData(page = TrackingParams(DEUTSCHLANDCARD, "Dein Belrenia", "Kundenkarte")))

    /**
     * Only category1 is set here. This groups the page with the other shopping list pages rather
     * than with the card pages.
     */
    val enterCardNumber = Tracking(AtInternetData(page = TrackingParams("Belrenia-Karte Kartennummer eingeben", "Einkaufsliste")))
    /**
     * The chapters match addBonusPoints ("Weiteres Für Dich" / "Bonuspunkte"), not
     * bonusPointsAccount, which uses "Bonuspunktekonto" as category2.
     */
    val enterReceiptManually = Tracking(AtInternetData(page = TrackingParams("Bonnummer manuell eintragen", "Dein Belrenia", "Weiteres Für Dich", category3 = "Bonuspunkte")))

    val events = Tracking(AtInternetData(page = TrackingParams("Veranstaltungen", "Dein Belrenia", "Services")))

    val addProduct = Tracking(AtInternetData(page = TrackingParams("Produkt hinzufügen", "Einkaufsliste")))

    val addBonusPoints = Tracking(AtInternetData(page = TrackingParams("Bonuspunkte nachtragen", "Dein Belrenia", "Weiteres Für Dich", category3 = "Bonuspunkte")))

    /**
     * Uses the same chapters that torteNiaPage applies to the signup steps, but writes them out
     * inline. A chapter change must be made in both places to keep the Tortenia pages grouped.
     */
    val torteNia = Tracking(AtInternetData(page = TrackingParams("Mein Tortenia", "Dein Belrenia", "Weiteres Für Dich", category3 = "Mein Tortenia")))
    /**
     * The three signup steps share the Tortenia chapters through torteNiaPage and differ only by
     * page name.
     */
    val torteNiaSignup1 = torteNiaPage("Mein Tortenia Anmeldung1")
    val torteNiaSignup2 = torteNiaPage("Mein Tortenia Anmeldung2")
    val torteNiaSignup3 = torteNiaPage("Mein Tortenia Anmeldung3")

    /**
     * Has the same name and chapters as guidePage. The only difference is the s:goal_type custom
     * prop, so both count as the same page while this one also carries the goal marker.
     */
    @JvmStatic
    val guideGoalPage = Tracking(AtInternetData(page = TrackingParams(name = "Wegweiser Guide", category1 = "Home", category2 = "Wegweiser", customProps = mapOf("s:goal_type" to "Wegweiser-Guide"))))

    @JvmStatic
    val guidePage = Tracking(AtInternetData(page = TrackingParams("Wegweiser Guide", "Home", "Wegweiser")))

    @JvmStatic
    val homePage = Tracking(AtInternetData(page = TrackingParams("Home", "Home")))

    /**
     * homeStore, login, registration, scanBelreniaCardLogin and welcome all share category1 "App
     * Start". category2 separates them.
     */
    val homeStore = Tracking(AtInternetData(page = TrackingParams("Stammfiliale", "App Start", "Stammfiliale festlegen")))
    val imprint = Tracking(AtInternetData(page = TrackingParams("Impressum", "Dein Belrenia", "Services")))
    val login = Tracking(AtInternetData(page = TrackingParams(name = "Login", category1 = "App Start", category2 = "Login")))

    val myBelrenia = Tracking(AtInternetData(page = TrackingParams("Dein Belrenia", "Dein Belrenia")))

    /**
     * Each onboarding step repeats its step label in category2, so the steps can be told apart by
     * chapter as well as by name.
     */
    val onboardingStep1 = Tracking(AtInternetData(page = TrackingParams("Onboarding Schritt 1", "Onboarding", "Schritt 1")))
    val onboardingStep2 = Tracking(AtInternetData(page = TrackingParams("Onboarding Schritt 2", "Onboarding", "Schritt 2")))
    val onboardingStep3 = Tracking(AtInternetData(page = TrackingParams("Onboarding Schritt 3", "Onboarding", "Schritt 3")))

    val partnerFilter = Tracking(AtInternetData(page = TrackingParams("Kooperationspartner Filtern", "Dein Belrenia", "Kooperationspartner")))

    val partnerOverview = Tracking(AtInternetData(page = TrackingParams("Kooperationspartner Übersicht", "Dein Belrenia", "Kooperationspartner")))

    val personalData = Tracking(AtInternetData(page = TrackingParams("Deine Daten", "Dein Belrenia", "Kundenkonto")))
    val privacy = Tracking(AtInternetData(page = TrackingParams("Datenschutz", "Dein Belrenia", "Services")))

    val registration = Tracking(AtInternetData(page = TrackingParams(name = "Registrierung", category1 = "App Start", category2 = "Registrierung")))
    val scanBelreniaCard = Tracking(AtInternetData(page = TrackingParams("Belrenia-Karte Scannen", "Einkaufsliste")))
    /**
     * Not the same page as scanBelreniaCard. It has its own name and sits under "App Start" /
     * "Login" instead of the shopping list.
     */
    val scanBelreniaCardLogin = Tracking(AtInternetData(page = TrackingParams("Scan Belrenia Karte", "App Start", "Login")))
    val shoppingList = Tracking(AtInternetData(page = TrackingParams("Einkaufsliste", "Einkaufsliste")))
    val shoppingListEdit = Tracking(AtInternetData(page = TrackingParams("Einkaufsliste Bearbeiten", "Einkaufsliste")))
    val terms = Tracking(AtInternetData(page = TrackingParams("Nutzungsbedingungen", "Dein Belrenia", "Services")))
    val voucher = Tracking(AtInternetData(page = TrackingParams(VOUCHER, "Dein Belrenia", "Kundenkarte")))
    val welcome = Tracking(AtInternetData(page = TrackingParams("Willkommen", "App Start", "Willkommen")))

    /**
     * The name is "Produkt " followed by displayName, e.g. "Zahnpasta" gives "Produkt Zahnpasta".
     * category3 falls back to an empty string when getGigaCategory() or its name is null. Unlike
     * shoppingListProductPage, no productParams are attached.
     */
    fun assortmentProductPage(product: Product): Tracking = Tracking(AtInternetData(page = TrackingParams(name = "Produkt ${product.displayName}", category1 = "Sortiment", category2 = "Produkte", category3 = product.getGigaCategory()?.name.orEmpty())))

    fun assortmentSearchPage(startOption: SearchMode): Tracking {
        // Each mode maps to its own name, e.g. SCAN gives "Produktsuche Scan". Any other
        // SearchMode value yields an empty page name. searchStartPage uses the same mapping, so
        // the two must be kept in step.
        val name = when (startOption) {
            SearchMode.DEFAULT -> "Produktsuche Freitext"
            SearchMode.SCAN -> "Produktsuche Scan"
            SearchMode.VOICE -> "Produktsuche Sprache"

            else -> {
                ""
            }
        }

        // The chapters "Sortiment" / "Suche" separate these reports from searchStartPage, which
        // uses the same names under "Home".
        return Tracking(AtInternetData(page = TrackingParams(name, category1 = "Sortiment", category2 = "Suche")))
    }

    /**
     * Private helper behind the three signup vals. Only the page name varies, and the chapters are
     * fixed.
     */
    private fun torteNiaPage(pageName: String): Tracking = Tracking(AtInternetData(page = TrackingParams(pageName, "Dein Belrenia", "Weiteres Für Dich", category3 = "Mein Tortenia")))

    /**
     * Every branch reports the same page name. The branch itself travels only in the
     * s:filialdetail_name custom prop, e.g. a branch named "Altona" gives the prop value "Altona".
     */
    fun branchDetailPage(branchName: String): Tracking = Tracking(AtInternetData(page = TrackingParams("Filiale Detail", "Filiale", customProps = mapOf("s:filialdetail_name" to branchName))))

    /**
     * The caller-supplied name is used as is under "Home". contentPage, experiencePage and wkzPage
     * differ only in category2.
     */
    fun contentPage(pageName: String): Tracking = Tracking(AtInternetData(page = TrackingParams(pageName, "Home", "Content-Bühne")))

    /**
     * A null coupon name becomes an empty page name. The coupon's data reaches the report only
     * through couponParams().
     */
    fun couponDetailPage(coupon: AcardoCoupon): Tracking =
        Tracking(
            AtInternetData(
                page =
                    TrackingParams(
                        coupon.name.orEmpty(),
                        category1 = "Coupons",
                        category2 = "Detailseite",
                        customProps = coupon.couponParams(),
                    ),
            ),
        )

    /**
     * Each argument may be null, and each helper is called on it directly without a safe call. The
     * three maps are joined with +, so if two share a key, the later map's value wins. The page
     * name and category1 are both "Deine Kundenkarte".
     */
    fun customerCardPage(bonusCard: CouponCardItem?, kvvCardNumber: BonusCardData?, voucher: Voucher?): Tracking = Tracking(
        AtInternetData(
            page = TrackingParams(
                "Deine Kundenkarte",
                "Deine Kundenkarte",
                customProps = bonusCard.qrCodeParams() +
                    kvvCardNumber.couponCountParams() +
                    voucher.giftCardParams(),
            ),
        ),
    )

    /**
     * Same pattern as contentPage, under the "Erlebnis-Bühne" chapter.
     */
    fun experiencePage(pageName: String): Tracking = Tracking(AtInternetData(page = TrackingParams(pageName, "Home", "Erlebnis-Bühne")))

    /**
     * The page name is fixed for every product. The product only shows up through category3 and
     * productParams().
     */
    fun otherBranchOverviewPage(product: Product): Tracking {
        return Tracking(
            AtInternetData(
                page =
                    TrackingParams(
                        "Filialübersicht andere Filiale",
                        category1 = "Sortiment",
                        category2 = "Produkte",
                        category3 = product.getGigaCategory()?.name.orEmpty(),
                        customProps = product.productParams(),
                    ),
            ),
        )
    }

    /**
     * Search start pages feed the `Home` branch.
     */
    @JvmStatic
    fun searchStartPage(startOption: SearchMode): Tracking {
        // Same mode-to-name mapping as assortmentSearchPage, including the empty name for unlisted
        // modes, but filed under "Home".
        val name = when (startOption) {
            SearchMode.DEFAULT -> "Produktsuche Freitext"
            SearchMode.SCAN -> "Produktsuche Scan"
            SearchMode.VOICE -> "Produktsuche Sprache"

            else -> ""
        }

        return Tracking(AtInternetData(page = TrackingParams(name, category1 = "Home", category2 = "Suche")))
    }

    /**
     * Same name format as assortmentProductPage, but filed under "Einkaufsliste" and adds
     * productParams() as custom props.
     */
    fun shoppingListProductPage(product: Product): Tracking {
        return Tracking(
            AtInternetData(
                page =
                    TrackingParams(
                        name = "Produkt ${product.displayName}",
                        category1 = "Einkaufsliste",
                        category2 = "Produkte",
                        category3 = product.getGigaCategory()?.name.orEmpty(),
                        customProps = product.productParams(),
                    ),
            ),
        )
    }

    /**
     * The partner name is appended to a fixed prefix, e.g. "XY" gives "Kooperationspartner XY".
     * The chapters match partnerOverview and partnerFilter.
     */
    fun partnerPage(partnerName: String): Tracking = Tracking(AtInternetData(page = TrackingParams("Kooperationspartner $partnerName", "Dein Belrenia", "Kooperationspartner")))

    @JvmStatic
    fun personalOffersPage(product: Product): Tracking {
        // Adding the pair to the map sets s:angebotstyp. If productParams() already holds that
        // key, this value replaces it.
        val customProps = product.productParams() + ("s:angebotstyp" to "Persönliches Angebot")

        return Tracking(
            AtInternetData(
                page = TrackingParams(name = "Produkt ${product.displayName}", category1 = "Home", category2 = "Persönliche Angebote", customProps = customProps),
            ),
        )
    }

    /**
     * The category name goes into category3 unchanged. No product data or custom props are
     * attached.
     */
    fun productFilterPage(gigaCategoryName: String): Tracking = Tracking(AtInternetData(page = TrackingParams("Produkt Filtern", "Sortiment", "Produkte", category3 = gigaCategoryName)))

    /**
     * category defaults to an empty string but may be null, and it is passed straight into
     * category3. offerType is always sent as s:angebotstyp, even when it is empty.
     */
    fun productOverviewPage(category: String? = "", offerType: String = ""): Tracking {
        return Tracking(
            AtInternetData(
                page =
                    TrackingParams(
                        name = "Produktübersicht",
                        category1 = "Sortiment",
                        category2 = "Produkte",
                        category3 = category,
                        customProps = mapOf("s:angebotstyp" to offerType),
                    ),
            ),
        )
    }

    /**
     * Summary page for a siegel.
     */
    fun siegelSummaryPage(category1: String): Tracking = Tracking(AtInternetData(page = TrackingParams("Info Siegel Zusammenfassung", category1)))

    /**
     * Details page for a siegel.
     */
    fun siegelDetailsPage(category1: String): Tracking = Tracking(AtInternetData(page = TrackingParams("Info Siegel Details", category1)))

    /**
     * Same pattern as contentPage, under the "WKZ" chapter.
     */
    fun wkzPage(pageName: String): Tracking = Tracking(AtInternetData(page = TrackingParams(pageName, "Home", "WKZ")))

    /**
     * The product search opened from the shopping list.
     */
    val shoppingListSearch = Tracking(AtInternetData(page = TrackingParams("Produktsuche", "Einkaufsliste", "Suche")))
}
