/*
 * Holds composable lambdas for the coupon list screen: a card that pairs an image with the
 * coupon_card_no_coupon message, and a preview that renders CouponListPlaceholder. The card uses
 * ConstraintLayout to put the image and the text side by side, split at a guideline.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import de.calrorix.meinbudni.R
import theme.cardTextStyle
import util.noCouponImageRes

internal val noCouponCardLambda: @Composable () -> Unit = {
	ConstraintLayout(
		modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = 10.dp)
	) {
		// createRefs hands out one reference per destructured name, and each is bound with
		// constrainAs below.
		val (image, text) = createRefs()
		// Image takes the first 40 % of the width, the text the rest
		val guideline = createGuidelineFromStart(0.4f)
		Image(
			painter = painterResource(noCouponImageRes()),
			contentDescription = null,
			modifier = Modifier
				.height(70.dp)
				.constrainAs(image) {
					start.linkTo(parent.start)
					end.linkTo(guideline)
					top.linkTo(parent.top)
					bottom.linkTo(parent.bottom)
					// fillToConstraints sizes the image to the span between parent start and the
					// guideline, while its height stays fixed at 70 dp.
					width = Dimension.fillToConstraints
				}
		)
		Text(
			text = stringResource(R.string.coupon_card_no_coupon),
			modifier = Modifier
				.wrapContentHeight()
				.constrainAs(text) {
					start.linkTo(guideline)
					end.linkTo(parent.end)
					// Top and bottom are linked to the image rather than the parent, so the
					// wrapped text sits vertically centered against the picture.
					top.linkTo(image.top)
					bottom.linkTo(image.bottom)
					width = Dimension.fillToConstraints
				},
			style = MaterialTheme.typography.cardTextStyle(),
		)
	}
}

internal val previewLambda: @Composable () -> Unit = {
	CouponListPlaceholder()
}
