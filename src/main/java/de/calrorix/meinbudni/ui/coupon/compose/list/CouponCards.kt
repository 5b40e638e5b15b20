/*
 * Lays out an AcardoCoupon as a Material card in two shapes that share one private builder: the
 * small list form puts picture and texts side by side, and the large pager form stacks them. Both
 * forms pass the chip's toggle to onCouponSelected, but only the small form makes the whole card
 * clickable for onCouponClicked. The picture is an ImageView inside AndroidView that Glide loads.
 * The texts leave out every coupon field that is null.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import de.calrorix.meinbudni.ui.coupon.compose.components.NeuLabel
import de.calrorix.meinbudni.ui.coupon.compose.components.ToggleChip
import de.calrorix.meinbudni.ui.coupon.toGermanDate

/**
 * A coupon in the list: its picture beside brand, name, value and end date; the chip activates
 * or deactivates it, a tap on the card opens it.
 */
@Composable
fun CouponCardSmall(
    modifier: Modifier = Modifier,
    coupon: AcardoCoupon,
    listener: AcardoCouponListener,
) {
    // With imageWeight 0.4 the row gives the picture 0.4 and the text column 0.6 of the width left
    // after the padding and spacer.
    CouponCard(
        modifier = modifier.clickable { listener.onCouponClicked(coupon) },
        coupon = coupon,
        listener = listener,
        imageWeight = 0.4f,
        large = false
    )
}

/**
 * A highlighted coupon in the pager: the same parts as [CouponCardSmall], with the picture across
 * the card above the texts.
 */
@Composable
fun CouponCardLarge(
    modifier: Modifier = Modifier,
    coupon: AcardoCoupon,
    listener: AcardoCouponListener,
) {
    // The large layout never reads imageWeight; it sizes the picture by the full width and a 2:1
    // ratio instead.
    CouponCard(modifier = modifier, coupon = coupon, listener = listener, imageWeight = 1f, large = true)
}

@Composable
private fun CouponCard(
    modifier: Modifier,
    coupon: AcardoCoupon,
    listener: AcardoCouponListener,
    imageWeight: Float,
    large: Boolean,
) {
    // The padding comes after the caller's modifier. So in the small form the click area also
    // covers the 16 dp and 8 dp margin around the card.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = 4.dp
    ) {
        if (large) {
            Column(modifier = Modifier.padding(16.dp)) {
                // The box is twice as wide as it is high, so a content width of 296 dp gives a 148
                // dp high picture.
                CouponImage(coupon, Modifier.fillMaxWidth().aspectRatio(2f))
                Spacer(modifier = Modifier.padding(top = 12.dp))
                CouponTexts(coupon, listener)
            }
        } else {
            Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // The picture takes imageWeight of the row and is 1.5 times as wide as it is high.
                CouponImage(coupon, Modifier.weight(imageWeight).aspectRatio(1.5f))
                Spacer(modifier = Modifier.padding(start = 12.dp))
                Column(modifier = Modifier.weight(1f - imageWeight)) {
                    CouponTexts(coupon, listener)
                }
            }
        }
    }
}

@Composable
private fun CouponImage(coupon: AcardoCoupon, modifier: Modifier) {
    Box(modifier = modifier) {
        AndroidView(
            factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER } },
            update = { view -> Glide.with(view).load(coupon.landscapeImage).into(view) },
            // The picture fills the box the caller sized, so Glide loads it at that size.
            modifier = Modifier.fillMaxSize()
        )
        // The label is drawn after the picture, so it lies on top of it in the top-left corner of
        // the Box.
        if (coupon.isNew) {
            NeuLabel(modifier = Modifier.align(Alignment.TopStart))
        }
    }
}

@Composable
private fun CouponTexts(coupon: AcardoCoupon, listener: AcardoCouponListener) {
    // The theme's overline, h6 and caption take their colours from theme attributes the app's
    // theme leaves unset (transparent), so these texts name the content colour.
    val textColor = MaterialTheme.colors.onSurface
    // Each optional field is skipped when null, so the column shrinks instead of keeping blank
    // rows.
    coupon.brand?.let {
        Text(text = it, style = MaterialTheme.typography.overline, color = textColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
    coupon.name?.let {
        Text(text = it, style = MaterialTheme.typography.h6, color = textColor, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
    coupon.faceValueText?.let {
        Text(text = it, style = MaterialTheme.typography.h5, color = MaterialTheme.colors.primary)
    }
    // The line appears only when an end date is set and toGermanDate gives a value; that value
    // fills the placeholder of coupon_valid_until.
    coupon.endDate?.toGermanDate()?.let {
        Text(text = stringResource(R.string.coupon_valid_until, it), style = MaterialTheme.typography.caption, color = textColor)
    }
    // The chip shows coupon.isActivated and reports the new state, together with the coupon, to
    // onCouponSelected.
    ToggleChip(
        modifier = Modifier.padding(top = 8.dp),
        checked = coupon.isActivated,
        labels = stringResource(R.string.coupon_activated) to stringResource(R.string.coupon_activate),
        onCheckedChange = { listener.onCouponSelected(coupon, it) }
    )
}
