/*
 * Renders the login teaser as an elevated card. A close button and a title share a 48dp header
 * band, and a subtitle, an extra text and a login button are stacked below it. Each element is
 * positioned by one of the small constraint classes, and several of them are anchored to the
 * element placed before it. The two click handlers forward to the given LoginTeaserListener.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser
import de.calrorix.meinbudni.model.startpage.remote.TeaserGroupCardType
import v4.LoginTeaserListener

@Composable
internal fun LoginTeaserCard(
    modifier: Modifier = Modifier,
    loginTeaser: LoginTeaser,
    loginTeaserListener: LoginTeaserListener
) {
    Card(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        elevation = 4.dp
    ) {
        // This local modifier shadows the parameter, which is only used for the Card's outer
        // padding. The background drawable is painted only when hasSmaragdCi is true and the card
        // type is BELRENIA. Otherwise the layout gets a plain Modifier.
        val modifier = if (loginTeaser.hasSmaragdCi && loginTeaser.cardType == TeaserGroupCardType.BELRENIA) {
            Modifier.paint(
                painter = painterResource(id = R.drawable.bg_home_login_teaser),
                contentScale = ContentScale.FillBounds
            )
        } else Modifier

        // Because paint comes before the 24dp padding in the chain, the background fills the whole
        // padded area.
        ConstraintLayout(
            modifier = modifier
                .padding(24.dp)
                .fillMaxWidth()
        ) {

            // The five references are taken in declaration order, and each one is bound to exactly
            // one child below through constrainAs.
            val (closeIcon, title, subtitle, extraText, button) = createRefs()
            // Separates the header row (title and close icon) from the body
            val headerBottom = createGuidelineFromTop(48.dp)

            // The close button sits at the top-right corner, vertically centered between the
            // layout top and the 48dp guideline.
            IconButton(
                onClick = CloseClickAction(loginTeaserListener),
                modifier = Modifier.constrainAs(closeIcon, ImageConstraints(headerBottom))
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }

            // Each "<newline>" marker in the text becomes a real line break. The title ends where
            // the close button starts, so the two never overlap horizontally.
            Text(
                text = loginTeaser.mainTextPad.replace("<newline>", "\n"),
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Start,
                modifier = Modifier.constrainAs(title, TitleConstraints(closeIcon, headerBottom))
            )

            // The subtitle is anchored to the guideline, not to the title, so it always starts
            // 20dp below the 48dp mark.
            Text(
                text = loginTeaser.subTextPad.replace("<newline>", "\n"),
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Start,
                modifier = Modifier.constrainAs(subtitle, SubtitleConstraints(headerBottom))
            )

            // This text is anchored 20dp under the subtitle and spans the full width. Unlike the
            // texts above, it is displayed without marker replacement.
            Text(
                text = loginTeaser.extraTextPad,
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Start,
                modifier = Modifier.constrainAs(extraText, IconConstraints(subtitle))
            )

            // The button is placed 17dp below the extra text and centered horizontally.
            Button(
                onClick = LoginClickAction(loginTeaserListener),
                modifier = Modifier.constrainAs(button, ButtonConstraints(extraText))
            ) {
                Text(
                    text = stringResource(id = R.string.teaser_button),
                    style = MaterialTheme.typography.h6,
                    textAlign = TextAlign.Start
                )
            }

        }

    }
}
