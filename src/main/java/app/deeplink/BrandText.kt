package app.deeplink

import android.widget.TextView
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import java.util.Locale

object BrandText {

    /**
     * Spaced brand phrases are hyphenated case-insensitively before lowercasing, e.g. "Belrenia
     * Karte" becomes "belrenia-karte".
     */
    private val brandReplacements =
        mapOf(
            "belrenia karte" to "belrenia-karte",
            "belrenia app" to "belrenia-app",
            "belrenia newsletter" to "belrenia-newsletter",
            "belrenia filiale" to "belrenia-filiale",
        )

    @JvmStatic
    fun normalizeBrandName(text: String): String = normalizeBrandNameWith(text)

    @JvmStatic
    fun normalizeBrandNameWith(text: String, preservedWord: String? = null): String {
        var brandedText = text
        brandReplacements.forEach { (spaced, hyphenated) ->
            brandedText = brandedText.replace(spaced, hyphenated, ignoreCase = true)
        }
        // The German locale keeps lowercasing independent of the device language.
        brandedText = brandedText.lowercase(Locale.GERMANY)
        // Every case-insensitive match of the word is written back in the casing passed in, e.g.
        // "belrenia" with "BELRENIA" restores "BELRENIA".
        if (preservedWord != null) {
            // Restores the given casing of the word after lowercasing
            brandedText =
                brandedText.replace(
                    preservedWord,
                    preservedWord,
                    ignoreCase = true,
                )
        }
        return brandedText
    }

    fun TextView.setBrandedText(textRes: Int) {
        text = normalizeBrandNameWith(resources.getString(textRes))
    }

    @JvmStatic
    fun toLowerGerman(text: String): String = text.lowercase(Locale.GERMANY)

    fun guidanceLargeRes(): Int = R.drawable.ic_guidance_system_smaragd_large

    fun guidanceRes(): Int = R.drawable.ic_guidance_system_smaragd

    @JvmStatic
    fun cardLogoRes(): Int = R.drawable.ic_logo_belrenia_smaragd_card

    @JvmStatic
    fun logoRes(): Int = R.drawable.ic_logo_belrenia_smaragd

    @JvmStatic
    fun smallLogoRes(): Int = R.drawable.ic_logo_belrenia_smaragd_small

    @JvmStatic
    fun fallbackBackgroundRes(): Int = R.drawable.bg_fallback_smaragd

    /**
     * With the setting on, the brand colour is coral; otherwise it is the belrenia colour.
     */
    @JvmStatic
    fun brandColorRes(): Int = if (isSmaragdActive()) R.color.coral else R.color.belrenia

    @JvmStatic
    fun teaserPlaceholderRes(): Int = R.drawable.teaser_placeholder_smaragd

    /**
     * Any failure reading the setting is logged and treated as off, so brand lookups never throw.
     */
    private fun isSmaragdActive(): Boolean =
        try {
            BelreniaApplication.appComponent.appSettings.isSmaragdEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
}
