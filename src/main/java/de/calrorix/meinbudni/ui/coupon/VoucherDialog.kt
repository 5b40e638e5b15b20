package de.calrorix.meinbudni.ui.coupon

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.obnetia.model.Voucher
import de.calrorix.meinbudni.R

/**
 * Shows the service voucher: its title, amount and EAN. Dismissing it (button or outside tap)
 * calls [onDismiss].
 */
@Composable
fun ShowVoucherDialog(voucher: Voucher, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(voucher.title ?: R.string.service_coupon_title)) },
        text = { Text(listOfNotNull(voucher.amount, voucher.ean).joinToString("\n")) },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) }
        }
    )
}
