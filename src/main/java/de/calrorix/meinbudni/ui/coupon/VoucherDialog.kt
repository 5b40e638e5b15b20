/*
 * A single composable that wraps the voucher row in a Material AlertDialog.
 */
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
    // The dialog shows as long as the caller keeps composing it, so onDismiss has to clear the
    // caller's state that shows it.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { CouponItem(item = voucher) },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) }
        }
    )
}
