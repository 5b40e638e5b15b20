/*
 * Models the login teaser from JSON: its texts under key data, a hasSmaragdCi flag, and a card
 * type handed on to TeaserGroup.
 */
package de.calrorix.meinbudni.model.startpage.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.Obnetia

@Keep
data class LoginTeaser(
    @SerializedName("data") val data: List<LoginTeaserText>?,
    var hasSmaragdCi : Boolean = false,
    private val _cardType: TeaserGroupCardType?) :
    TeaserGroup(cardType = _cardType),
    Obnetia {

    override fun areItemsTheSame(other: Obnetia) = other is LoginTeaser

    // The teaser's texts in order: title, subtitle, extra line; a missing one reads as empty.
    val mainTextPad: String get() = textAt(0)
    val subTextPad: String get() = textAt(1)
    val extraTextPad: String get() = textAt(2)

    /**
     * For example, with two texts, extraTextPad asks for index 2, getOrNull gives null, and the
     * result is an empty string.
     */
    private fun textAt(index: Int): String = data?.getOrNull(index)?.text ?: ""
    fun copyWithCi(hasSmaragdCiParam: Boolean): LoginTeaser {
        // Passes the current cardType as _cardType because copy has to supply that private
        // constructor parameter.
        return copy(hasSmaragdCi = hasSmaragdCiParam, _cardType = cardType)
    }
}
