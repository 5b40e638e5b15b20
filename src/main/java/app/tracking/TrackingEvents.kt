package app.tracking

import app.activitytracking.AtInternetData
import app.activitytracking.Tracking
import app.activitytracking.TrackingMetaData
import app.activitytracking.TrackingParams

/**
 * Contains the tracking meta data for the app start flow. All tracking params are enveloped in a corresponding function.
 */
internal object TrackingEvents {

    /**
     * Assembles the tracking payload for one click. Optional fields left null stay out of the
     * custom params map.
     */
    private fun buildEvent(clickName: String,
                           appFunction: String,
                           appFunctionLvl1: String,
                           appFunctionLvl2: String,
                           appFunctionLvl3: String? = null,
                           goalType: String? = null,
                           promotionCode: String? = null
    ): TrackingMetaData {
        // The map holds only the goal type and promotion code keys, each added only when its value
        // is non-null.
        val params: Map<String, String> = buildMap {
            goalType?.let {
                put("s:goal_type", goalType)
            }
            promotionCode?.let { put("s:promotion_code", promotionCode) }
        }
        // An empty map is passed as null, so events without extras carry no custom params at all.
        val page = TrackingParams(appFunction, appFunctionLvl1, appFunctionLvl2, appFunctionLvl3, if (params.isNotEmpty()) params else null)
        return TrackingMetaData(clickName, Tracking(AtInternetData(page = page)))
    }

    /**
     * Called when a new card number was entered.
     */
    val cardNumberEntryEvent: TrackingMetaData
        get() = buildEvent("Eingabe Kartennummer",
                           "Willkommen", "App Start", "Login", "Eingabe Kartennummer")

    /**
     * Called when a new promotion code was entered.
     *
     */
    fun getPromotionCodeEvent(promotionCode: String): TrackingMetaData =
        buildEvent("Aktionscode einlösen",
                   "Willkommen", "App Start", "Registrierung", "Bestätigung",
                   promotionCode = promotionCode)


    /**
     * Called when the registration is started.
     */
    val registrationStartEvent: TrackingMetaData
        get() = buildEvent("Registrierung Start",
                           "Willkommen", "App Start", "Registrierung", "Start")

    /**
     * Called when card scanning was started.
     */
    val scanCardEvent: TrackingMetaData
        get() = buildEvent("Scan belrenia karte",
                           "Willkommen", "App Start", "Login", "Scan Karte")

    /**
     * Called when the user decided to skip the login process.
     */
    val skipLoginEvent: TrackingMetaData
        get() = buildEvent("Weiter ohne Login",
                           "Willkommen", "App Start", "Ohne Login")

    /**
     * Called when the identity was confirmed and the login succeeded.
     */
    val identityConfirmedEvent
        get() = buildEvent("Identität bestätigen",
                           "Willkommen", "App Start", "Login", "Login erfolgreich",
                           "Login erfolgreich")

    /**
     * Called when a new user was registered successfully.
     */
    fun getRegistrationConfirmedEvent(promotionCode: String?) =
        buildEvent("Registrierung Bestätigung",
                   "Willkommen", "App Start", "Registrierung", "Bestätigung",
                   "Registrierung abgeschlossen", promotionCode)
}
