/*
 * Defines the AtInternetData page contexts for Scan&Go screens, each with category1 "Scan&Go" and
 * a category2 section. Screens with fixed parameters are single shared values. The builders create
 * a new Tracking on every call for screens whose parameters depend on custom properties or on the
 * onboarding title. For camera, FAQ, check-in, shopping list and manual entry, the names and
 * categories match the click events in ScanGoScreens.
 */
package app.tracking

import app.activitytracking.AtInternetData
import app.activitytracking.Tracking
import app.activitytracking.TrackingParams

/**
 * Tracking states of the Scan&Go screens.
 */
object ScanGoStates {
    val checkInState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            name = "Check-In",
                            category1 = "Scan&Go",
                            category2 = "Check-In"
                    )
            )
    )

    /**
     * The home state uses category2 "Home-Screen" under Scan&Go. The notice clicks in
     * ScanGoScreens instead report "Home" under "Hauptnavigation".
     */
    val homeState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            name = "Home",
                            category1 = "Scan&Go",
                            category2 = "Home-Screen"
                    )
            )
    )

    val cameraState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            name = "Kamerazugriff",
                            category1 = "Scan&Go",
                            category2 = "Kamerazugriff"
                    )
            )
    )

    val faqState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            name = "FAQ",
                            category1 = "Scan&Go",
                            category2 = "FAQ"
                    )
            )
    )

    val shoppingListState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            name = "Einkaufsliste",
                            category1 = "Scan&Go",
                            category2 = "Einkaufsliste"
                    )
            )
    )

    /**
     * The three check-out states share category2 "Check-Out Prozess" and differ only in name,
     * which names the step: code scan, coupon scan or thanks.
     */
    val checkOutCodeState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            name = "Check-Out Prozess - Code scannen",
                            category1 = "Scan&Go",
                            category2 = "Check-Out Prozess"
                    )
            )
    )

    val checkOutCouponsState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            name = "Check-Out Prozess - Coupons scannen",
                            category1 = "Scan&Go",
                            category2 = "Check-Out Prozess"
                    )
            )
    )

    val checkOutThanksState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            name = "Check-Out Prozess - Danke",
                            category1 = "Scan&Go",
                            category2 = "Check-Out Prozess"
                    )
            )
    )

    /**
     * customProps is passed through as given. Name and categories equal those of the manual-entry
     * clicks in ScanGoScreens.
     */
    fun makeManualArticleState(customProps: Map<String, String>): Tracking {
        return Tracking(
                atInternet = AtInternetData(
                        TrackingParams(
                                name = "Artikel manuell erfassen",
                                category1 = "Scan&Go",
                                category2 = "Warenkorb",
                                customProps = customProps
                        )
                )
        )
    }

    /**
     * String.replace swaps every "ß" for "ss". For example, "Einkauf abschließen" becomes "Einkauf
     * abschliessen", matching the event name of makeFinishPurchaseScreen; titles without "ß" pass
     * through unchanged.
     */
    fun makeOnboardingState(title: String): Tracking {
        return Tracking(
                atInternet = AtInternetData(
                        TrackingParams(
                                name = title.replace("ß", "ss"),
                                category1 = "Scan&Go",
                                category2 = "Onboarding"
                        )
                )
        )
    }

    /**
     * One AtInternetData receives two parameter sets with the same customProps. The first names
     * the removal step, the second is the general cart event "Einkauf" that makeCartScreen also
     * uses.
     */
    fun makeRemoveArticleState(customProps: Map<String, String>): Tracking {
        return Tracking(
                atInternet = AtInternetData(
                        TrackingParams(
                                name = "Artikel entfernen",
                                category1 = "Scan&Go",
                                category2 = "Warenkorb",
                                customProps = customProps
                        ),
                        TrackingParams(
                                name = "Einkauf",
                                category1 = "Scan&Go",
                                category2 = "Warenkorb",
                                customProps = customProps
                        )
                )
        )
    }

    /**
     * Differs from the cart event only in the name "Dein Einkauf", which is also the prefix of the
     * purchaseDone label in ScanGoScreens.
     */
    fun makeOwnPurchaseState(customProps: Map<String, String>): Tracking {
        return Tracking(
                atInternet = AtInternetData(
                        TrackingParams(
                                name = "Dein Einkauf",
                                category1 = "Scan&Go",
                                category2 = "Warenkorb",
                                customProps = customProps
                        )
                )
        )
    }
}
