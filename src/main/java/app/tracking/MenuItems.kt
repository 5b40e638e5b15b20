/*
 * Builds a fixed catalogue of TrackingMetaData values, one for each trackable menu action, each
 * pairing a clickName with page TrackingParams nested inside AtInternetData and Tracking. The
 * public vals are created through private helpers, one per menu area. Every helper sets category1
 * to "Dein Shop" and picks category2 and category3 for its area, so call sites pass only the click
 * name, the page name and, for goal items, a goal type. Three public functions build items on
 * demand for values known only at runtime. The helpers read no state of the object, so the vals
 * may be declared in any order.
 */
package app.tracking

import app.activitytracking.AtInternetData
import app.activitytracking.Tracking
import app.activitytracking.TrackingMetaData
import app.activitytracking.TrackingParams

/**
 * As an object, every val below is built once and the same instance is handed to every caller;
 * only the three functions create new instances per call.
 */
object MenuItems {
    // Menu Items
    // TrackingItems
    // contact and feedback
    val contactFeedbackItem: TrackingMetaData = createSectionItem("Kontakt und Feedback", "Kontakt und Feedback")

    // add bonus points
    val bonusEnterItem: TrackingMetaData = createSectionItem("Bonuspunkte nachtragen", "Bonuspunkte")

    // benefits card
    val benefitsCardItem: TrackingMetaData = createSectionItem("Vorteile der Shop-Karte", "Shop-Karte")

    // tortenia
    val torteniaItem: TrackingMetaData = createSectionItem("Mein Tortenia", "Mein Tortenia")

    // account items
    val accountSettingsItem: TrackingMetaData = createAccountItem("Kontoeinstellungen", "Dein Shop")
    /**
     * The first argument becomes clickName and the second becomes the page name, all under
     * category2 "Kundenkonto".
     */
    val personalDataItem: TrackingMetaData = createAccountItem("Deine Daten", "Kontoeinstellungen")
    val saveItem: TrackingMetaData = createAccountItem("Speichern", "Deine Daten")
    val passwordItem: TrackingMetaData = createAccountItem("Passwort", "Kontoeinstellungen")
    val logoutItem: TrackingMetaData = createAccountItem("Ausloggen", "Kontoeinstellungen")

    // customer card items
    val belreniaCardInfoItem: TrackingMetaData = createAccountItem("Info Deine Shop-Karte", "Dein Shop")
    /**
     * The customer card items reuse createAccountItem, so they also report category2 "Kundenkonto"
     * rather than a card-specific category.
     */
    val barcodeItem: TrackingMetaData = createAccountItem("Barcode anzeigen", "Dein Shop")

    // bonus items
    val pointsItem: TrackingMetaData = createBonusItem("Deine Punkte")
    /**
     * With one argument the page name defaults to "Dein Shop" and customProps stays null.
     */
    val scoreItem: TrackingMetaData = createBonusItem("Dein Score")
    val pointsInfoItem: TrackingMetaData = createBonusItem("Info Wegweiser Punkte")
    val redeemPointsItem: TrackingMetaData = createBonusItem("Deine Punkte einloesen")
    /**
     * "Dein Shop" must be repeated because goalType is the third positional parameter; the result
     * carries customProps {"s:goal_type" to "Bonuspunkte eingeloest"}.
     */
    val redeemConfirmItem: TrackingMetaData = createBonusItem("Bestätigt - Deine Punkte einloesen", "Dein Shop", "Bonuspunkte eingeloest")
    val redeemCancelItem: TrackingMetaData = createBonusItem("Abbruch - Deine Punkte einloesen")
    val donatePointsItem: TrackingMetaData = createBonusItem("Deine Punkte spenden")
    val donateConfirmItem: TrackingMetaData = createBonusItem("Bestätigt - Deine Punkte spenden", "Dein Shop", "Bonuspunkte gespendet")
    val donateCancelItem: TrackingMetaData = createBonusItem("Abbruch - Deine Punkte spenden")
    val bonusAccountItem: TrackingMetaData = createBonusItem("Bonuspunktekonto")
    /**
     * Overrides only the page name, so no goal type and null customProps.
     */
    val bonusAccountInfoItem: TrackingMetaData = createBonusItem("Info Bonuspunktekonto Einzelmeldung", "Bonuspunktekonto")

    // partner items
    val allPartnersItem: TrackingMetaData = createPartnerItem("Alle Partner", "Dein Shop")
    /**
     * The filter items differ only in clickName and in page name, which separates the overview
     * screen from the filter screen.
     */
    val filterStartItem: TrackingMetaData = createPartnerItem("Filtern Start", "Kooperationspartner Übersicht")
    val filterSetItem: TrackingMetaData = createPartnerItem("Filtern Setzen", "Kooperationspartner Filter")
    val filterCancelItem: TrackingMetaData = createPartnerItem("Filtern Abbrechen", "Kooperationspartner Filter")

    // contact items
    val callItem: TrackingMetaData = createContactItem("Anrufen")
    /**
     * All contact items share page name "Kontakt", so clickName is the only thing that tells them
     * apart.
     */
    val emailItem: TrackingMetaData = createContactItem("Email schreiben")
    val instagramItem: TrackingMetaData = createContactItem("Auf Instagram folgen")
    val facebookItem: TrackingMetaData = createContactItem("Facebook Fan werden")

    // receipt number items
    val manualReceiptItem: TrackingMetaData = createGoalItem("Bonnummer Manuell eingeben", "Bonuspunkte nachtragen", null)
    /**
     * createGoalItem has no defaults, so null is passed explicitly here, which leaves customProps
     * null; the two confirm items below carry goal type "Bonuspunkte nachtragen".
     */
    val manualReceiptConfirmItem: TrackingMetaData = createGoalItem("Bestätigt - Bonnummer manuell eingeben", "Bonnummer manuell eintragen", "Bonuspunkte nachtragen")
    /**
     * Unlike the manual confirm item, the scan confirm item reports page name "Bonuspunkte
     * nachtragen", the same text as its goal type.
     */
    val scanReceiptConfirmItem: TrackingMetaData = createGoalItem("Bestätigt - Bonnummer scannen", "Bonuspunkte nachtragen", "Bonuspunkte nachtragen")

    // tortenia items
    val torteniaBenefitsItem: TrackingMetaData = createTorteniaItem("Tortenia Vorteile entdecken", "Vorteile der Shop-Karte")
    val torteniaSignupItem: TrackingMetaData = createTorteniaItem("Jetzt Anmelden", "Mein Tortenia")
    val torteniaSignupStep2Item: TrackingMetaData = createTorteniaItem("Anmeldung Schritt2", "Mein Tortenia Anmeldung2")
    /**
     * Only this signup step passes a goal type, giving customProps {"s:goal_type" to "Tortenia
     * Anmeldung"}.
     */
    val torteniaSignupStep3Item: TrackingMetaData = createTorteniaItem("Anmeldung Schritt3", "Mein Tortenia Anmeldung3", "Tortenia Anmeldung")
    /**
     * Same item names as callItem and emailItem, but level2 and pageName place these under "Mein
     * Tortenia".
     */
    val torteniaCallItem: TrackingMetaData = createTorteniaItem("Anrufen", "Mein Tortenia")
    val torteniaEmailItem: TrackingMetaData = createTorteniaItem("Email schreiben", "Mein Tortenia")
    val torteniaPartnersItem: TrackingMetaData = createTorteniaItem("Kooperationspartner", "Mein Tortenia")

    /**
     * Built per call because the parent category is only known at runtime; for parentCategory "X"
     * customProps becomes {"s:eltern_kategorie" to "X"} with no goal type.
     */
    fun createTorteniaSignupStep1Item(parentCategory: String): TrackingMetaData = createTorteniaItem(
            "Anmeldung Schritt1", "Mein Tortenia Anmeldung1", parentCategory = parentCategory)

    /**
     * The partner name itself becomes clickName, so each partner is tracked under its own click
     * name on the overview page.
     */
    fun partnerOverviewItem(partnerName: String) = createPartnerItem(partnerName, "Kooperationspartner Übersicht")

    /**
     * Same as partnerOverviewItem except the page name is "Dein Shop"; both return a fresh
     * instance on each call.
     */
    fun createAccountPartnerItem(partnerName: String) = createPartnerItem(partnerName, "Dein Shop")

    // services items
    val cewePhotoItem: TrackingMetaData = createServiceItem("CEWE Fotoservice")
    /**
     * Without a second argument the page name defaults to "Dein Shop".
     */
    val eventsItem: TrackingMetaData = createServiceItem("Veranstaltungen")

    val imprintItem: TrackingMetaData = createServiceItem("Impressum")
    /**
     * Same click names as callItem and emailItem, but placed on page "Impressum" under category2
     * "Services".
     */
    val imprintCallItem: TrackingMetaData = createServiceItem("Anrufen", "Impressum")
    val imprintEmailItem: TrackingMetaData = createServiceItem("Email schreiben", "Impressum")

    val termsItem: TrackingMetaData = createServiceItem("Nutzungsbedingungen")
    /**
     * The logout items use their parent service as the page name, e.g. "Nutzungsbedingungen".
     */
    val termsLogoutItem: TrackingMetaData = createServiceItem("Nutzungsbedingungen Abmelden", "Nutzungsbedingungen")

    val privacyItem: TrackingMetaData = createServiceItem("Datenschutz")
    /**
     * Unlike privacyLogoutItem, this takes the default page name "Dein Shop".
     */
    val privacySettingsItem: TrackingMetaData = createServiceItem("Datenschutz-Einstellungen")
    val privacyLogoutItem: TrackingMetaData = createServiceItem("Datenschutz Abmelden", "Datenschutz")

    val advertisingItem: TrackingMetaData = createServiceItem("Werbung")
    val advertisingLogoutItem: TrackingMetaData = createServiceItem("Werbung Abmelden", "Werbung")


    // ##### TrackingItems helper functions #####
    private fun createAccountItem(screenName: String, hierarchy: String) = TrackingMetaData(
        clickName = screenName,
        tracking = Tracking(
            AtInternetData(
                page = TrackingParams(
                    name = hierarchy,
                    category1 = "Dein Shop",
                    category2 = "Kundenkonto"
                )
            )
        )
    )

    /**
     * Category fields are fixed to "Dein Shop" / "Bonuspunktekonto" / "Bonuspunkte"; only
     * clickName, page name and the optional goal type vary.
     */
    private fun createBonusItem(screenName: String, hierachy: String = "Dein Shop", goalType: String? = null): TrackingMetaData {
        // let yields null when goalType is null, so customProps is null rather than an empty map;
        // "Bestätigt - Deine Punkte spenden" gives {"s:goal_type" to "Bonuspunkte gespendet"}.
        val customVars = goalType?.let { mapOf("s:goal_type" to goalType) }

        return TrackingMetaData(
            clickName = screenName,
            tracking = Tracking(
                AtInternetData(
                    page = TrackingParams(
                        name = hierachy,
                        category1 = "Dein Shop",
                        category2 = "Bonuspunktekonto",
                        category3 = "Bonuspunkte",
                        customProps = customVars
                    )
                )
            )
        )
    }

    /**
     * Sets no category3 and no customProps; the caller chooses the page name.
     */
    private fun createPartnerItem(screenName: String, pageName: String) = TrackingMetaData(
            clickName = screenName,
            tracking = Tracking(
                    AtInternetData(
                            page = TrackingParams(
                                    name = pageName,
                                    category1 = "Dein Shop",
                                    category2 = "Kooperationspartner"
                            )
                    )
            )
    )

    /**
     * Here the second argument goes to category3 while name is fixed to "Dein Shop", e.g.
     * bonusEnterItem yields name "Dein Shop" and category3 "Bonuspunkte".
     */
    private fun createSectionItem(screenName: String, pageName: String) = TrackingMetaData(
            clickName = screenName,
            tracking = Tracking(
                    AtInternetData(
                            page = TrackingParams(
                                    name = "Dein Shop",
                                    category1 = "Dein Shop",
                                    category2 = "Weiteres für Dich",
                                    category3 = pageName
                            )
                    )
            )
    )

    /**
     * Every field except clickName is fixed, which is why all items built here share one page.
     */
    private fun createContactItem(screenName: String) = TrackingMetaData(
            clickName = screenName,
            tracking = Tracking(
                    AtInternetData(
                            page = TrackingParams(
                                    name = "Kontakt",
                                    category1 = "Dein Shop",
                                    category2 = "Weiteres für Dich",
                                    category3 = "Kontakt und Feedback"
                            )
                    )
            )
    )

    /**
     * The parameter named level2 is written to the page name, not to a category field.
     */
    private fun createServiceItem(screenName: String, level2: String = "Dein Shop") = TrackingMetaData(
            clickName = screenName,
            tracking = Tracking(
                    AtInternetData(
                            page = TrackingParams(
                                    name = level2,
                                    category1 = "Dein Shop",
                                    category2 = "Services"
                            )
                    )
            )
    )

    /**
     * Shares category3 "Bonuspunkte" with createBonusItem but reports category2 "Weiteres für
     * Dich", so receipt goals and bonus account goals fall into different branches.
     */
    private fun createGoalItem(screenName: String, screenHierarchy: String, goalType: String?): TrackingMetaData {
        val customVars = goalType?.let { mapOf("s:goal_type" to goalType) }

        return TrackingMetaData(
                clickName = screenName,
                tracking = Tracking(
                        AtInternetData(
                                page = TrackingParams(
                                        name = screenHierarchy,
                                        category1 = "Dein Shop",
                                        category2 = "Weiteres für Dich",
                                        category3 = "Bonuspunkte",
                                        customProps = customVars
                                )
                        )
                )
        )
    }

    /**
     * Unlike the bonus and goal helpers, customVars is never null here. With neither goalType nor
     * parentCategory it is an empty map, and with both it holds two keys, e.g. {"s:goal_type" to
     * "Tortenia Anmeldung", "s:eltern_kategorie" to parentCategory}.
     */
    private fun createTorteniaItem(screenName: String, screenHierarchy: String, goalType: String? = null, parentCategory: String? = null): TrackingMetaData {
        // customVars
        val customVars: MutableMap<String, String> = mutableMapOf()
        // Each call creates its own map, so no two items share a customProps map; the two keys are
        // independent and either may be missing.
        if(goalType != null) customVars.put("s:goal_type", goalType)
        if(parentCategory != null) customVars.put("s:eltern_kategorie", parentCategory)

        return TrackingMetaData(
                clickName = screenName,
                tracking = Tracking(
                        AtInternetData(
                                page = TrackingParams(
                                        name = screenHierarchy,
                                        category1 = "Dein Shop",
                                        category2 = "Weiteres für Dich",
                                        category3 = "Mein Tortenia",
                                        customProps = customVars
                                )
                        )
                )
        )
    }
}
