/*
 * Renders one voucher as a card of fixed height, with a gift image on the left and, to its right,
 * a teaser line, the voucher amount and a button. Tapping the button passes the same Voucher back
 * through onClick. The card itself has no click handler.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.obnetia.model.Voucher
import app.theme.couponAmountColor
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.coupon.compose.components.AutoSizeText
import de.calrorix.meinbudni.ui.coupon.compose.components.CouponButton

@Composable
fun CouponItem(modifier: Modifier = Modifier, item: Voucher, onClick: (Voucher) -> Unit = {}) {
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp)) {
        Card(modifier = modifier.height(200.dp).fillMaxWidth(), shape = RoundedCornerShape(8.dp), elevation = 4.dp) {
            // paint comes before padding, so the cropped background fills the whole 200dp card
            // while the image and text sit 24dp in from every edge.
            Row(modifier = Modifier.fillMaxSize().paint(painter = painterResource(id = R.drawable.ic_coupon_bg), contentScale = ContentScale.Crop).padding(24.dp)) {
                Image(painter = painterResource(id = R.drawable.ic_present), contentDescription = null, modifier = Modifier.padding(end = 32.dp).align(Alignment.CenterVertically))
                Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                    AutoSizeText(modifier = Modifier.padding(bottom = 8.dp), text = stringResource(id = R.string.coupon_service_teaser_text), style = MaterialTheme.typography.h2.copy(fontSize = 16.sp, lineHeight = 22.sp), maxLines = 2, overflow = TextOverflow.Ellipsis)
                    // A null amount is replaced by an empty string, so the formatted text still
                    // renders, just with nothing inserted for the amount.
                    Text(text = stringResource(R.string.service_coupon_amount, item.amount.orEmpty()), modifier = Modifier.padding(bottom = 16.dp), color = MaterialTheme.colors.couponAmountColor(), overflow = TextOverflow.Ellipsis, maxLines = 2, style = MaterialTheme.typography.h1.copy(fontSize = 32.sp, lineHeight = 40.sp))
                    // The lambda captures item, so the handler receives the voucher this card was
                    // composed with.
                    CouponButton(onClick = { onClick(item) }, label = stringResource(id = R.string.coupon_service_btn))
                }
            }
        }
    }
}
