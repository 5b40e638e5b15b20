/*
 * Supplies Compose previews with one sample LoginTeaser.
 */
package de.calrorix.meinbudni.model.startpage.remote

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.annotation.Keep

@Keep
class LoginTeaserProvider : PreviewParameterProvider<LoginTeaser> {

    /**
     * Falls back to the interface default, which counts the values sequence and so gives 1 here.
     */
    override val count: Int
        get() = super.count

    /**
     * One fixed sample LoginTeaser with three texts and the BELRENIA card type.
     */
    override val values: Sequence<LoginTeaser> =
        sequenceOf(LoginTeaser(
            _cardType = TeaserGroupCardType.BELRENIA,
            data = listOf(
                LoginTeaserText("Login Teaser Data Text 1"),
                LoginTeaserText("Login Teaser Data Text 2"),
                LoginTeaserText("Login Teaser Data Text 3")
            )
        ).apply {
            // headline and subline are not LoginTeaser constructor parameters, so they are
            // assigned on the built instance.
            hasSmaragdCi = true
            headline = "Login Teaser Headline"
            subline = "Login Teaser Subheadline"
        })
}
