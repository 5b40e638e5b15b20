/*
 * Draws one voucher as a card: a title row with the amount, a barcode built from item.ean with
 * that value as a label resting on the barcode's top edge, and a stripe in the gap between them. A
 * date line appears below the barcode only when the voucher has a validity. A ConstraintLayout
 * places each child through one of this package's constraint function objects, and all of them are
 * keyed on refs created together at the start.
 */
package de.calrorix.meinbudni.ui.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.coupon.compose.components.StripeBar
import de.calrorix.meinbudni.ui.coupon.compose.components.rememberBarcodePainter
import app.obnetia.model.Voucher
import org.threeten.bp.format.DateTimeFormatter
import theme.labelStyle
import theme.smallLabelStyle
import theme.themeColor1

/**
 * Gives a two-digit day and month and a four-digit year, separated by dots; it is built once at
 * file level and shared by every item.
 */
private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

@Composable
fun CouponItem(modifier: Modifier = Modifier, item: Voucher) {
    // The outer padding separates neighbouring cards by 48dp vertically, and the inner padding
    // keeps content off the rounded corners.
    Card(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp), RoundedCornerShape(16.dp)) {
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp)
        ) {
            // Five refs are created on every composition, even when the info line is skipped;
            // infoTag is then simply never bound.
            val (titleTag, barCodeTag, stripTag, labelTag, infoTag) = createRefs()

            //Title and amount text
            Row(modifier = Modifier
                .constrainAs(titleTag, EdgeConstrains)
                .fillMaxWidth()) {
                // title is used as a string resource id; a null id shows an empty text instead of
                // failing the lookup.
                Text(text = item.title?.let { stringResource(id = it) } ?: "",
                    style = MaterialTheme.typography.h4,
                    textAlign = TextAlign.Start)

                // A null amount is turned into an empty string so the format still gets exactly
                // one argument.
                val amount = item.amount
                // (The amount was read but the resource was formatted without arguments, which
                // throws for its placeholder; the amount is passed now.)
                Text(text = stringResource(R.string.service_coupon_amount, amount ?: ""),
                    modifier = Modifier.padding(start = 8.dp),
                    style = MaterialTheme.typography.h4,
                    color = MaterialTheme.colors.themeColor1)
            }

            // The height follows the width at roughly 10:3, so a 300dp-wide barcode is 90dp tall.
            // The white background sits behind the painter whatever the card colour is.
            Image(painter = rememberBarcodePainter(ean = item.ean),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(barCodeTag, SpacedTopConstraints(titleTag))
                    .aspectRatio(3.3333333f)
                    .background(Color.White))

            // Without a validity, nothing is laid out below the barcode and the card ends at its
            // bottom edge.
            item.validity?.let {
                val validity = it.format(dateFormatter)

                Text(
                    // (The formatted date was passed nowhere; it fills the text's placeholder now.)
                    text = stringResource(R.string.service_coupon_info, validity),
                    Modifier.constrainAs(infoTag, TopConstraints(barCodeTag)),
                    style = MaterialTheme.typography.smallLabelStyle
                )
            }
            // With the 28dp gap between title and barcode and a 5dp height, the stripe ends up
            // centred with 11.5dp above and below it.
            StripeBar(
                stripColor = MaterialTheme.colors.themeColor1,
                6.dp,
                4.dp,
                5.dp,
                modifier = Modifier
                    .constrainAs(stripTag, BetweenConstraints(titleTag, barCodeTag))
                    .fillMaxWidth()
                    .height(5.dp)
            )

            // Declared after the stripe, so it is drawn over the stripe where they meet. Only the
            // top corners are rounded, giving a flat join with the barcode. Zero elevation avoids
            // a shadow.
            Card(
                modifier = Modifier.constrainAs(labelTag, AlignToRefConstraints(barCodeTag)),
                elevation = 0.dp,
                shape = RoundedCornerShape(
                    topStart = 6.dp,
                    topEnd = 6.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp)
            ) {
                Box(contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .wrapContentSize(Alignment.Center)
                        .padding(horizontal = 8.dp, vertical = 2.dp)) {
                    // Shows the same value the barcode is drawn from.
                    Text(text = item.ean, style = MaterialTheme.typography.labelStyle)
                }
            }
        }
    }
}
