package de.calrorix.meinbudni.ui.coupon.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.calrorix.meinbudni.R

/**
 * The coupon list's title and its top bar.
 * (Stood as the Java form the Compose compiler makes of this object, CouponComposables.java with
 * its lambdas CouponTitleComposable.java and CouponDividerComposable.java; Java can't name the
 * Compose calls they made, Text-fLXpl1I and padding-qDBjuR0, so they are written in Kotlin.)
 */
object CouponComposables {
    /**
     * Built once and reused on every composition, so callers share this instance rather than
     * wrap the title again.
     */
    val titleContent: @Composable () -> Unit = {
        // The title string comes from resources, so it follows the device locale on
        // recomposition. Padding is 24 dp at the start and 4 dp at the top.
        Text(
            text = stringResource(id = R.string.coupon_list_title),
            modifier = Modifier.padding(start = 24.dp, top = 4.dp),
            textAlign = TextAlign.Start,
            // h1 comes from the Android theme, whose headline is 96 sp and is cut off in the 56 dp
            // top bar; h5 (18 sp) fits the bar.
            style = MaterialTheme.typography.h5
        )
    }

    /**
     * Top app bar that shows titleContent on white; an elevation of 0 dp draws the bar flat,
     * without a shadow.
     */
    val dividerContent: @Composable () -> Unit = {
        TopAppBar(
            title = titleContent,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = colorResource(id = R.color.white),
            elevation = 0.dp
        )
    }
}
