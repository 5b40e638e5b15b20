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
                            siteLevel1 = "Check-In",
                            siteLevel2 = "Scan&Go",
                            siteLevel3 = "Check-In"
                    )
            )
    )

    /**
     * Level 3 "Home-Screen" and level 2 "Scan&Go" differ from the Home / Hauptnavigation levels
     * used by the notice events in ScanGoScreens.
     */
    val homeState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            siteLevel1 = "Home",
                            siteLevel2 = "Scan&Go",
                            siteLevel3 = "Home-Screen"
                    )
            )
    )

    val cameraState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            siteLevel1 = "Kamerazugriff",
                            siteLevel2 = "Scan&Go",
                            siteLevel3 = "Kamerazugriff"
                    )
            )
    )

    val faqState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            siteLevel1 = "FAQ",
                            siteLevel2 = "Scan&Go",
                            siteLevel3 = "FAQ"
                    )
            )
    )

    val shoppingListState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            siteLevel1 = "Einkaufsliste",
                            siteLevel2 = "Scan&Go",
                            siteLevel3 = "Einkaufsliste"
                    )
            )
    )

    /**
     * For check-out states the full step name sits in level 1 and the shared "Check-Out Prozess"
     * in level 3, the same pattern makeCheckOutScreen uses, though there level 3 is "Check-Out".
     */
    val checkOutCodeState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            siteLevel1 = "Check-Out Prozess - Code scannen",
                            siteLevel2 = "Scan&Go",
                            siteLevel3 = "Check-Out Prozess"
                    )
            )
    )

    val checkOutCouponsState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            siteLevel1 = "Check-Out Prozess - Coupons scannen",
                            siteLevel2 = "Scan&Go",
                            siteLevel3 = "Check-Out Prozess"
                    )
            )
    )

    val checkOutThanksState = Tracking(
            atInternet = AtInternetData(
                    TrackingParams(
                            siteLevel1 = "Check-Out Prozess - Danke",
                            siteLevel2 = "Scan&Go",
                            siteLevel3 = "Check-Out Prozess"
                    )
            )
    )

    /**
     * Same levels as makeManualArticleScreen in ScanGoScreens, plus the caller's custom props, so
     * state and event line up in the reports.
     */
    fun makeManualArticleState(customProps: Map<String, String>): Tracking {
        return Tracking(
                atInternet = AtInternetData(
                        TrackingParams(
                                siteLevel1 = "Artikel manuell erfassen",
                                siteLevel2 = "Scan&Go",
                                siteLevel3 = "Warenkorb",
                                customProps = customProps
                        )
                )
        )
    }

    /**
     * Replacing "ß" with "ss" makes a title such as "Einkauf abschließen" report as "Einkauf
     * abschliessen", matching the level 1 used by makeFinishPurchaseScreen; other characters pass
     * through unchanged.
     */
    fun makeOnboardingState(title: String): Tracking {
        return Tracking(
                atInternet = AtInternetData(
                        TrackingParams(
                                siteLevel1 = title.replace("ß", "ss"),
                                siteLevel2 = "Scan&Go",
                                siteLevel3 = "Onboarding"
                        )
                )
        )
    }

    /**
     * Carries two parameter sets with the same custom props: one under "Artikel entfernen" and one
     * under the general "Einkauf" cart level, so a removal is counted in both.
     */
    fun makeRemoveArticleState(customProps: Map<String, String>): Tracking {
        return Tracking(
                atInternet = AtInternetData(
                        TrackingParams(
                                siteLevel1 = "Artikel entfernen",
                                siteLevel2 = "Scan&Go",
                                siteLevel3 = "Warenkorb",
                                customProps = customProps
                        ),
                        TrackingParams(
                                siteLevel1 = "Einkauf",
                                siteLevel2 = "Scan&Go",
                                siteLevel3 = "Warenkorb",
                                customProps = customProps
                        )
                )
        )
    }

    /**
     * "Dein Einkauf" as level 1 keeps this state apart from the "Einkauf" level used by the cart
     * events, while level 3 stays "Warenkorb".
     */
    fun makeOwnPurchaseState(customProps: Map<String, String>): Tracking {
        return Tracking(
                atInternet = AtInternetData(
                        TrackingParams(
                                siteLevel1 = "Dein Einkauf",
                                siteLevel2 = "Scan&Go",
                                siteLevel3 = "Warenkorb",
                                customProps = customProps
                        )
                )
        )
    }
}
