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
import ui.extensions.ProductOperations

/**
 * Catalog of all app pages tracked by the tracking.
 */
object PageCatalog {
    /**
     * These names are reused as page names so the card pages below stay consistent with each
     * other.
     */
    private const val DEUTSCHLANDCARD = "Deine DeutschlandCard"
    private const val BELRENIA_CARD = "Deine Belrenia-Karte"
    private const val VOUCHER = "Dein Gutschein"

    val advertising = Tracking(AtInternetData(trackingParams = TrackingParams("Werbung", "Dein Belrenia", "Services")))

    val assortmentOverview = Tracking(AtInternetData(trackingParams = TrackingParams("Sortimentübersicht", "Sortiment", "Produkte")))

    val bonusPointsAccount = Tracking(AtInternetData(trackingParams = TrackingParams("Bonuspunktekonto", "Dein Belrenia", "Bonuspunktekonto", subChapter2 = "Bonuspunkte")))
    val belreniaCard = Tracking(AtInternetData(trackingParams = TrackingParams(BELRENIA_CARD, "Dein Belrenia", "Kundenkarte")))

    /**
     * JvmStatic lets Java callers read these values as static members of PageCatalog without going
     * through INSTANCE.
     */
    @JvmStatic
    val branchCard = Tracking(AtInternetData(trackingParams = TrackingParams("Filiale Karte", "Filiale")))

    val cewePhotoService = Tracking(AtInternetData(trackingParams = TrackingParams("CEWE Fotoservice", "Dein Belrenia", "Services")))
    val accountSettings = Tracking(AtInternetData(trackingParams = TrackingParams("Kontoeinstellungen", "Dein Belrenia", "Kundenkonto")))
    val biocideNotice = Tracking(AtInternetData(trackingParams = TrackingParams("Biozid-Hinweis", "Sortiment", "Produkte", subChapter2 = "Hinweis Biozid")))

    val branchFilter = Tracking(AtInternetData(trackingParams = TrackingParams("Filiale Filtern", "Filiale")))

    val branchList = Tracking(AtInternetData(trackingParams = TrackingParams("Filiale Liste", "Filiale")))

    val budnianerHelp = Tracking(AtInternetData(trackingParams = TrackingParams("Budnianerhilfe", "Dein Belrenia", "Bonuspunktekonto", subChapter2 = "Bonuspunkte")))

    val cardBenefits = Tracking(AtInternetData(trackingParams = TrackingParams("Vorteile der Belrenia-Karte", "Dein Belrenia", "Weiteres Für Dich", subChapter2 = "Belrenia-Karte")))

    val contactFeedback = Tracking(AtInternetData(trackingParams = TrackingParams("Kontakt und Feedback", "Dein Belrenia", "Weiteres Für Dich", subChapter2 = "Kontakt und Feedback")))

    val couponOverview = Tracking(AtInternetData(trackingParams = TrackingParams("Coupon-Overview", "Coupons")))

    val deutschlandCard = Tracking(AtInternetData(trackingParams = TrackingParams(DEUTSCHLANDCARD, "Dein Belrenia", "Kundenkarte")))

    val enterCardNumber = Tracking(AtInternetData(trackingParams = TrackingParams("Belrenia-Karte Kartennummer eingeben", "Einkaufsliste")))
    val enterReceiptManually = Tracking(AtInternetData(trackingParams = TrackingParams("Bonnummer manuell eintragen", "Dein Belrenia", "Weiteres Für Dich", subChapter2 = "Bonuspunkte")))

    val events = Tracking(AtInternetData(trackingParams = TrackingParams("Veranstaltungen", "Dein Belrenia", "Services")))

    val addProduct = Tracking(AtInternetData(trackingParams = TrackingParams("Produkt hinzufügen", "Einkaufsliste")))

    val addBonusPoints = Tracking(AtInternetData(trackingParams = TrackingParams("Bonuspunkte nachtragen", "Dein Belrenia", "Weiteres Für Dich", subChapter2 = "Bonuspunkte")))

    val torteNia = Tracking(AtInternetData(trackingParams = TrackingParams("Mein Tortenia", "Dein Belrenia", "Weiteres Für Dich", subChapter2 = "Mein Tortenia")))
    /**
     * The three signup steps share the Tortenia chapters through torteNiaPage and differ only by
     * page name.
     */
    val torteNiaSignup1 = torteNiaPage("Mein Tortenia Anmeldung1")
    val torteNiaSignup2 = torteNiaPage("Mein Tortenia Anmeldung2")
    val torteNiaSignup3 = torteNiaPage("Mein Tortenia Anmeldung3")

    @JvmStatic
    val guideGoalPage = Tracking(AtInternetData(trackingParams = TrackingParams(pageName = "Wegweiser Guide", chapter1 = "Home", chapter2 = "Wegweiser", customProps = mapOf("s:goal_type" to "Wegweiser-Guide"))))

    @JvmStatic
    val guidePage = Tracking(AtInternetData(trackingParams = TrackingParams("Wegweiser Guide", "Home", "Wegweiser")))

    @JvmStatic
    val homePage = Tracking(AtInternetData(trackingParams = TrackingParams("Home", "Home")))

    val homeStore = Tracking(AtInternetData(trackingParams = TrackingParams("Stammfiliale", "App Start", "Stammfiliale festlegen")))
    val imprint = Tracking(AtInternetData(trackingParams = TrackingParams("Impressum", "Dein Belrenia", "Services")))
    val login = Tracking(AtInternetData(trackingParams = TrackingParams(pageName = "Login", chapter1 = "App Start", chapter2 = "Login")))

    val myBelrenia = Tracking(AtInternetData(trackingParams = TrackingParams("Dein Belrenia", "Dein Belrenia")))

    val onboardingStep1 = Tracking(AtInternetData(trackingParams = TrackingParams("Onboarding Schritt 1", "Onboarding", "Schritt 1")))
    val onboardingStep2 = Tracking(AtInternetData(trackingParams = TrackingParams("Onboarding Schritt 2", "Onboarding", "Schritt 2")))
    val onboardingStep3 = Tracking(AtInternetData(trackingParams = TrackingParams("Onboarding Schritt 3", "Onboarding", "Schritt 3")))

    val partnerFilter = Tracking(AtInternetData(trackingParams = TrackingParams("Kooperationspartner Filtern", "Dein Belrenia", "Kooperationspartner")))

    val partnerOverview = Tracking(AtInternetData(trackingParams = TrackingParams("Kooperationspartner Übersicht", "Dein Belrenia", "Kooperationspartner")))

    val personalData = Tracking(AtInternetData(trackingParams = TrackingParams("Deine Daten", "Dein Belrenia", "Kundenkonto")))
    val privacy = Tracking(AtInternetData(trackingParams = TrackingParams("Datenschutz", "Dein Belrenia", "Services")))

    val registration = Tracking(AtInternetData(trackingParams = TrackingParams(pageName = "Registrierung", chapter1 = "App Start", chapter2 = "Registrierung")))
    val scanBelreniaCard = Tracking(AtInternetData(trackingParams = TrackingParams("Belrenia-Karte Scannen", "Einkaufsliste")))
    val scanBelreniaCardLogin = Tracking(AtInternetData(trackingParams = TrackingParams("Scan Belrenia Karte", "App Start", "Login")))
    val shoppingList = Tracking(AtInternetData(trackingParams = TrackingParams("Einkaufsliste", "Einkaufsliste")))
    val shoppingListEdit = Tracking(AtInternetData(trackingParams = TrackingParams("Einkaufsliste Bearbeiten", "Einkaufsliste")))
    val terms = Tracking(AtInternetData(trackingParams = TrackingParams("Nutzungsbedingungen", "Dein Belrenia", "Services")))
    val voucher = Tracking(AtInternetData(trackingParams = TrackingParams(VOUCHER, "Dein Belrenia", "Kundenkarte")))
    val welcome = Tracking(AtInternetData(trackingParams = TrackingParams("Willkommen", "App Start", "Willkommen")))

    /**
     * A product without a gigaCategory is tracked with an empty subChapter2 rather than null, e.g.
     * "Produkt Shampoo" under Sortiment/Produkte with subChapter2 "".
     */
    fun assortmentProductPage(product: Product): Tracking = Tracking(AtInternetData(trackingParams = TrackingParams(pageName = "Produkt ${product.displayName}", chapter1 = "Sortiment", chapter2 = "Produkte", subChapter2 = product.gigaCategory?.name.orEmpty())))

    fun assortmentSearchPage(startOption: SearchMode): Tracking {
        // Any SearchMode other than DEFAULT, SCAN or VOICE yields an empty page name instead of
        // failing, so a new mode added to the enum is tracked with a blank name until it gets its
        // own branch here.
        val pageName = when (startOption) {
            SearchMode.DEFAULT -> "Produktsuche Freitext"
            SearchMode.SCAN -> "Produktsuche Scan"
            SearchMode.VOICE -> "Produktsuche Sprache"

            else -> {
                ""
            }
        }

        // The same three search modes map to the same names as searchStartPage; only chapter1
        // differs ("Sortiment" here, "Home" there), so the two functions report the same page name
        // under different branches.
        return Tracking(AtInternetData(trackingParams = TrackingParams(pageName, chapter1 = "Sortiment", chapter2 = "Suche")))
    }

    private fun torteNiaPage(pageName: String): Tracking = Tracking(AtInternetData(trackingParams = TrackingParams(pageName, "Dein Belrenia", "Weiteres Für Dich", subChapter2 = "Mein Tortenia")))

    /**
     * The branch name goes into a custom prop, not the page name, so all branch details share
     * "Filiale Detail".
     */
    fun branchDetailPage(branchName: String): Tracking = Tracking(AtInternetData(trackingParams = TrackingParams("Filiale Detail", "Filiale", customProps = mapOf("s:filialdetail_name" to branchName))))

    fun contentPage(pageName: String): Tracking = Tracking(AtInternetData(trackingParams = TrackingParams(pageName, "Home", "Content-Bühne")))

    /**
     * A coupon without a name is tracked with an empty page name.
     */
    fun couponDetailPage(coupon: AcardoCoupon): Tracking =
        Tracking(
            AtInternetData(
                trackingParams =
                    TrackingParams(
                        coupon.name.orEmpty(),
                        chapter1 = "Coupons",
                        chapter2 = "Detailseite",
                        customProps = ProductOperations.couponTrackingProps(coupon),
                    ),
            ),
        )

    fun customerCardPage(bonusCard: CouponCardItem?, kvvCardNumber: BonusCardData?, voucher: Voucher?): Tracking = Tracking(
        AtInternetData(
            trackingParams = TrackingParams(
                "Deine Kundenkarte",
                "Deine Kundenkarte",
                customProps = ProductOperations.couponCardTrackingProps(bonusCard) +
                    ProductOperations.bonusCardTrackingProps(kvvCardNumber) +
                    ProductOperations.voucherTrackingProps(voucher),
            ),
        ),
    )

    fun experiencePage(pageName: String): Tracking = Tracking(AtInternetData(trackingParams = TrackingParams(pageName, "Home", "Erlebnis-Bühne")))

    /**
     * The page name is fixed; the product only contributes its category and tracking props, so all
     * products share one page name here.
     */
    fun otherBranchOverviewPage(product: Product): Tracking {
        return Tracking(
            AtInternetData(
                trackingParams =
                    TrackingParams(
                        "Filialübersicht andere Filiale",
                        chapter1 = "Sortiment",
                        chapter2 = "Produkte",
                        subChapter2 = product.gigaCategory?.name.orEmpty(),
                        customProps = ProductOperations.productTrackingProps(product),
                    ),
            ),
        )
    }

    /**
     * Search start pages feed the `Home` branch.
     */
    @JvmStatic
    fun searchStartPage(startOption: SearchMode): Tracking {
        // Same mapping as assortmentSearchPage; an unlisted SearchMode falls through to an empty
        // page name.
        val pageName = when (startOption) {
            SearchMode.DEFAULT -> "Produktsuche Freitext"
            SearchMode.SCAN -> "Produktsuche Scan"
            SearchMode.VOICE -> "Produktsuche Sprache"

            else -> ""
        }

        return Tracking(AtInternetData(trackingParams = TrackingParams(pageName, chapter1 = "Home", chapter2 = "Suche")))
    }

    fun shoppingListProductPage(product: Product): Tracking {
        return Tracking(
            AtInternetData(
                trackingParams =
                    TrackingParams(
                        pageName = "Produkt ${product.displayName}",
                        chapter1 = "Einkaufsliste",
                        chapter2 = "Produkte",
                        subChapter2 = product.gigaCategory?.name.orEmpty(),
                        customProps = ProductOperations.productTrackingProps(product),
                    ),
            ),
        )
    }

    /**
     * The partner name is appended to the page name, giving one tracked page per partner, e.g.
     * "Kooperationspartner X".
     */
    fun partnerPage(partnerName: String): Tracking = Tracking(AtInternetData(trackingParams = TrackingParams("Kooperationspartner $partnerName", "Dein Belrenia", "Kooperationspartner")))

    @JvmStatic
    fun personalOffersPage(product: Product): Tracking {
        // The offer-type entry is added after the product props, so if productTrackingProps
        // already returns "s:angebotstyp" it is overwritten with "Persönliches Angebot" by the map
        // plus operator.
        val customProps = ProductOperations.productTrackingProps(product) + ("s:angebotstyp" to "Persönliches Angebot")

        return Tracking(
            AtInternetData(
                trackingParams = TrackingParams(pageName = "Produkt ${product.displayName}", chapter1 = "Home", chapter2 = "Persönliche Angebote", customProps = customProps),
            ),
        )
    }

    fun productFilterPage(gigaCategoryName: String): Tracking = Tracking(AtInternetData(trackingParams = TrackingParams("Produkt Filtern", "Sortiment", "Produkte", subChapter2 = gigaCategoryName)))

    /**
     * category may be null and is passed through as subChapter2 unchanged, while the default is an
     * empty string; offerType always produces an "s:angebotstyp" entry, empty when not given.
     */
    fun productOverviewPage(category: String? = "", offerType: String = ""): Tracking {
        return Tracking(
            AtInternetData(
                trackingParams =
                    TrackingParams(
                        pageName = "Produktübersicht",
                        chapter1 = "Sortiment",
                        chapter2 = "Produkte",
                        subChapter2 = category,
                        customProps = mapOf("s:angebotstyp" to offerType),
                    ),
            ),
        )
    }

    /**
     * Summary page for a siegel.
     */
    fun siegelSummaryPage(category1: String): Tracking = Tracking(AtInternetData(trackingParams = TrackingParams("Info Siegel Zusammenfassung", category1)))

    /**
     * Details page for a siegel.
     */
    fun siegelDetailsPage(category1: String): Tracking = Tracking(AtInternetData(trackingParams = TrackingParams("Info Siegel Details", category1)))

    fun wkzPage(pageName: String): Tracking = Tracking(AtInternetData(trackingParams = TrackingParams(pageName, "Home", "WKZ")))
}
