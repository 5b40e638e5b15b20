/*
 * Feeds Compose previews two sample vouchers that differ only in the date-time, which is null in
 * the second.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import androidx.annotation.Keep
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.calrorix.meinbudni.R
import app.obnetia.model.Voucher
import org.threeten.bp.LocalDateTime

/**
 * Keep stops code shrinking from removing this class, which the preview tooling creates by
 * reflection.
 */
@Keep
internal class VoucherProvider : PreviewParameterProvider<Voucher> {
	override val values = sequenceOf(
		Voucher(
			"978020137962",
			"5,15€",
			LocalDateTime.of(2023, 12, 31, 23, 59, 59),
			R.string.service_coupon_title
		),
		Voucher(
			"978020137962",
			"5,15€",
			null,
			R.string.service_coupon_title
		)
	)
}
