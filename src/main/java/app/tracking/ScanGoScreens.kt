/*
 * Builds the fixed click-tracking records for the Scan&Go flow. Each value pairs a button or
 * action label (clickName) with the AtInternetData event context of the screen it belongs to. Most
 * values come from private builders that fix the event name, category1 "Scan&Go" and a category2
 * section, so within a group such as onboarding, camera access or check-out only the label varies.
 * The cart, remove and product-checked builders are public because their events carry custom
 * properties per call. The two remove confirmations take a Tracking from the caller instead of
 * building one. Several groups use the same event name and categories as the matching screen state
 * in ScanGoStates, for example camera, FAQ and check-in.
 */
package app.tracking

import app.activitytracking.AtInternetData
import app.activitytracking.Tracking
import app.activitytracking.TrackingMetaData
import app.activitytracking.TrackingParams
import de.calrorix.meinbudni.model.common.remote.Product
import ui.extensions.productParams

/**
 * Kotlin initialises the object's properties in declaration order on first access. The builder
 * functions further down read no properties, so the values here can call them even though they are
 * declared later.
 */
object ScanGoScreens {

    private val homeScreen = TrackingMetaData(
            clickName = "Scan&Go",
            tracking = Tracking(
                    atInternet = AtInternetData(
                            event = TrackingParams(
                                    name = "Home",
                                    category1 = "Hauptnavigation"
                            )
                    )
            )
    )

    /**
     * Onboarding buttons use event name "Scan&Go" with category2 "Onboarding". The add-article,
     * pay and finish-purchase groups below keep that category2 but each use their own page name,
     * so these screens can be told apart.
     */
    val onboardingNext = makeOnboardingScreen("Willkommen - Weiter")
    val onboardingSkip = makeOnboardingScreen("Willkommen - Überspringen")
    val onboardingBack = makeOnboardingScreen("Willkommen - Zurück")

    val addArticleNext = makeAddArticleScreen("Artikel hinzufügen - Weiter")
    val addArticleSkip = makeAddArticleScreen("Artikel hinzufügen - Überspringen")
    val addArticleBack = makeAddArticleScreen("Artikel hinzufügen - Zurück")

    val payNext = makePayScreen("Einkauf bezahlen - Weiter")
    val paySkip = makePayScreen("Einkauf bezahlen - Überspringen")
    val payBack = makePayScreen("Einkauf bezahlen - Zurück")

    /**
     * The labels and the event name spell "abschliessen" with "ss".
     * ScanGoStates.makeOnboardingState turns an onboarding title "Einkauf abschließen" into the
     * event name "Einkauf abschliessen", which is the same spelling this group uses.
     */
    val finishPurchaseStart = makeFinishPurchaseScreen("Einkauf abschliessen - Los geht's")
    val finishPurchaseCancel = makeFinishPurchaseScreen("Einkauf abschliessen - Abbrechen")
    val finishPurchaseBack = makeFinishPurchaseScreen("Einkauf abschliessen - Zurück")

    /**
     * The first two labels belong to the camera permission request, the last two to the "access
     * required" follow-up. All four share the event of ScanGoStates.cameraState: name
     * "Kamerazugriff", category2 "Kamerazugriff".
     */
    val cameraOkay = makeCameraScreen("Kamerazugriff - Okay")
    val cameraDeny = makeCameraScreen("Kamerazugriff - Nicht erlauben")
    val cameraSettings = makeCameraScreen("Kamerazugriff notwendig - Einstellungen öffnen")
    val cameraLater = makeCameraScreen("Kamerazugriff notwendig - Später")

    /**
     * Both check-in choices report the same event as ScanGoStates.checkInState, so the two
     * decisions differ only in clickName.
     */
    val startPurchase = makeCheckInScreen("Einkauf starten")
    val notNow = makeCheckInScreen("Nicht jetzt")

    /**
     * The FAQ overview and a single opened question share the event of ScanGoStates.faqState and
     * differ only in label.
     */
    val faq = makeFaqScreen("FAQ")
    val faqSingleQuestion = makeFaqScreen("FAQ  - Einzelfrage")

    /**
     * These use the same event name and categories as ScanGoStates.shoppingListState and as
     * makeProductCheckedScreen, but without custom properties.
     */
    val shoppingList = makeShoppingListScreen("Einkaufsliste")
    val shoppingListClosed = makeShoppingListScreen("Einkaufsliste - geschlossen")

    /**
     * The four cart actions from here to toCheckout are written out in full. Each carries the same
     * event as makeCartScreen (name "Einkauf", category2 "Warenkorb") but without customProps.
     */
    val manualArticleEntry = TrackingMetaData(
            clickName = "Artikel manuell erfassen",
            tracking = Tracking(
                    atInternet = AtInternetData(
                            event = TrackingParams(
                                    name = "Einkauf",
                                    category1 = "Scan&Go",
                                    category2 = "Warenkorb"
                            )
                    )
            )
    )

    val editCart = TrackingMetaData(
            clickName = "Warenkorb bearbeiten",
            tracking = Tracking(
                    atInternet = AtInternetData(
                            event = TrackingParams(
                                    name = "Einkauf",
                                    category1 = "Scan&Go",
                                    category2 = "Warenkorb"
                            )
                    )
            )
    )
    val purchaseDone = TrackingMetaData(
            clickName = "Dein Einkauf - Fertig",
            tracking = Tracking(
                    atInternet = AtInternetData(
                            event = TrackingParams(
                                    name = "Einkauf",
                                    category1 = "Scan&Go",
                                    category2 = "Warenkorb"
                            )
                    )
            )
    )
    val toCheckout = TrackingMetaData(
            clickName = "Zur Kasse",
            tracking = Tracking(
                    atInternet = AtInternetData(
                            event = TrackingParams(
                                    name = "Einkauf",
                                    category1 = "Scan&Go",
                                    category2 = "Warenkorb"
                            )
                    )
            )
    )
    /**
     * The EAN and PZN entry labels and the capture action all report event "Artikel manuell
     * erfassen" under "Warenkorb". That is the name and categories of
     * ScanGoStates.makeManualArticleState, minus its custom properties.
     */
    val manualEanEntry = makeManualArticleScreen("Artikelnummer manuell EAN")
    val manualPznEntry = makeManualArticleScreen("Artikelnummer manuell PZN")
    val captureArticle = makeManualArticleScreen("Artikel erfassen")

    val checkOutScanCode = makeCheckOutScreen("Check-Out Prozess - Code scannen")
    val checkOutFinish = makeCheckOutScreen("Check-Out Prozess - Einkauf abschlie\u00dfen")
    val checkOutEndScanGo = makeCheckOutScreen("Check-Out Prozess - Scan&Go beenden")

    @JvmStatic
    val scanGoNoticeStart = TrackingMetaData(
            clickName = "Scan&Go - Hinweis GS - Start",
            tracking = Tracking(
                    atInternet = AtInternetData(
                            event = TrackingParams(
                                    name = "Home",
                                    category1 = "Hauptnavigation"
                            )
                    )
            )
    )

    @JvmStatic
    val scanGoNoticeAbort = TrackingMetaData(
            clickName = "Scan&Go - Hinweis GS - Abbruch",
            tracking = Tracking(
                    atInternet = AtInternetData(
                            event = TrackingParams(
                                    name = "Home",
                                    category1 = "Hauptnavigation"
                            )
                    )
            )
    )

    // region -- helpers

    private fun makeCameraScreen(name: String): TrackingMetaData {
        // Each builder creates a new TrackingMetaData on every call. Only clickName comes from the
        // argument; the event fields are constants of the group.
        return TrackingMetaData(
                clickName = name,
                tracking = Tracking(
                        atInternet = AtInternetData(
                                event = TrackingParams(
                                        name = "Kamerazugriff",
                                        category1 = "Scan&Go",
                                        category2 = "Kamerazugriff"
                                )
                        )
                )
        )
    }

    private fun makeCheckInScreen(name: String): TrackingMetaData {
        return TrackingMetaData(
                clickName = name,
                tracking = Tracking(
                        atInternet = AtInternetData(
                                event = TrackingParams(
                                        name = "Check-In",
                                        category1 = "Scan&Go",
                                        category2 = "Check-In"
                                )
                        )
                )
        )
    }

    /**
     * Unlike the other builders, this one uses the argument for both clickName and the event name.
     * For example, "Check-Out Prozess - Code scannen" becomes both. category2 is "Check-Out", not
     * the "Check-Out Prozess" used by the check-out states in ScanGoStates.
     */
    private fun makeCheckOutScreen(name: String): TrackingMetaData {
        return TrackingMetaData(
                clickName = name,
                tracking = Tracking(
                        atInternet = AtInternetData(
                                event = TrackingParams(
                                        name = name,
                                        category1 = "Scan&Go",
                                        category2 = "Check-Out"
                                )
                        )
                )
        )
    }

    private fun makeFaqScreen(name: String): TrackingMetaData {
        return TrackingMetaData(
                clickName = name,
                tracking = Tracking(
                        atInternet = AtInternetData(
                                event = TrackingParams(
                                        name = "FAQ",
                                        category1 = "Scan&Go",
                                        category2 = "FAQ"
                                )
                        )
                )
        )
    }

    /**
     * The event is filed under category2 "Warenkorb" even though its name is the manual-entry
     * step. This groups these clicks with the cart events.
     */
    private fun makeManualArticleScreen(name: String): TrackingMetaData {
        return TrackingMetaData(
                clickName = name,
                tracking = Tracking(
                        atInternet = AtInternetData(
                                event = TrackingParams(
                                        name = "Artikel manuell erfassen",
                                        category1 = "Scan&Go",
                                        category2 = "Warenkorb"
                                )
                        )
                )
        )
    }

    /**
     * For the first onboarding page the event name "Scan&Go" is the same string as category1.
     */
    private fun makeOnboardingScreen(name: String): TrackingMetaData {
        return TrackingMetaData(
                clickName = name,
                tracking = Tracking(
                        atInternet = AtInternetData(
                                event = TrackingParams(
                                        name = "Scan&Go",
                                        category1 = "Scan&Go",
                                        category2 = "Onboarding"
                                )
                        )
                )
        )
    }

    private fun makeAddArticleScreen(name: String): TrackingMetaData {
        return TrackingMetaData(
                clickName = name,
                tracking = Tracking(
                        atInternet = AtInternetData(
                                event = TrackingParams(
                                        name = "Artikel hinzufügen",
                                        category1 = "Scan&Go",
                                        category2 = "Onboarding"
                                )
                        )
                )
        )
    }

    private fun makePayScreen(name: String): TrackingMetaData {
        return TrackingMetaData(
                clickName = name,
                tracking = Tracking(
                        atInternet = AtInternetData(
                                event = TrackingParams(
                                        name = "Einkauf bezahlen",
                                        category1 = "Scan&Go",
                                        category2 = "Onboarding"
                                )
                        )
                )
        )
    }

    private fun makeFinishPurchaseScreen(name: String): TrackingMetaData {
        return TrackingMetaData(
                clickName = name,
                tracking = Tracking(
                        atInternet = AtInternetData(
                                event = TrackingParams(
                                        name = "Einkauf abschliessen",
                                        category1 = "Scan&Go",
                                        category2 = "Onboarding"
                                )
                        )
                )
        )
    }

    /**
     * This is the shared body of makeScanArticleScreen and makeRemoveArticleScreen. customProps
     * goes into the event as given, so the caller decides which per-article properties are sent.
     * Name and categories match the fixed cart actions above.
     */
    private fun makeCartScreen(name: String, customProps: Map<String, String>): TrackingMetaData {
        return TrackingMetaData(
                clickName = name,
                tracking = Tracking(
                        atInternet = AtInternetData(
                                event = TrackingParams(
                                        name = "Einkauf",
                                        category1 = "Scan&Go",
                                        category2 = "Warenkorb",
                                        customProps = customProps
                                )
                        )
                )
        )
    }

    /**
     * Public because the custom properties depend on the scanned article. The result is the cart
     * event with label "Artikel scannen".
     */
    fun makeScanArticleScreen(customProps: Map<String, String>): TrackingMetaData {
        return makeCartScreen("Artikel scannen", customProps)
    }

    /**
     * Same cart event as scanning. Only the label "Artikel entfernen" and the caller's properties
     * differ.
     */
    fun makeRemoveArticleScreen(customProps: Map<String, String>): TrackingMetaData {

        return makeCartScreen("Artikel entfernen", customProps)
    }

    @JvmStatic
    fun makeProductCheckedScreen(product: Product): TrackingMetaData {

        return TrackingMetaData(
                clickName = "Einkaufsliste - Produkt abgehakt",
                tracking = Tracking(
                        atInternet = AtInternetData(
                                event = TrackingParams(
                                        name = "Einkaufsliste",
                                        category1 = "Scan&Go",
                                        category2 = "Einkaufsliste",
                                        customProps = product.productParams()
                                )
                        )
                )
        )
    }

    /**
     * Private counterpart of makeProductCheckedScreen without product properties. It feeds the two
     * shopping-list values near the top.
     */
    private fun makeShoppingListScreen(name: String): TrackingMetaData {
        return TrackingMetaData(
                clickName = name,
                tracking = Tracking(
                        atInternet = AtInternetData(
                                event = TrackingParams(
                                        name = "Einkaufsliste",
                                        category1 = "Scan&Go",
                                        category2 = "Einkaufsliste"
                                )
                        )
                )
        )
    }

    /**
     * Wraps the caller's Tracking unchanged, so the abort click is reported under whatever event
     * and custom properties the caller passes. Only the label is fixed here.
     */
    fun makeRemoveAbortScreen(tracking: Tracking): TrackingMetaData {
        return TrackingMetaData(
                clickName = "Artikel entfernen abbrechen",
                tracking = tracking
        )
    }

    /**
     * Same as makeRemoveAbortScreen except for the label "Artikel endgültig entfernen".
     */
    fun makeRemoveFinalScreen(tracking: Tracking): TrackingMetaData {
        return TrackingMetaData(
                clickName = "Artikel endgültig entfernen",
                tracking = tracking
        )
    }
    // endregion
}
