/*
 * Extension helpers for Android dialogs: a date picker that moves between zero-based picker months
 * and threeten LocalDate, and two AlertDialog.Builder finishers that show the dialog and then
 * restyle its text views. Both finishers call show() themselves and return the visible
 * AlertDialog, not the builder, so only one of them can be applied to a builder. Each style change
 * uses a safe call, so a view that is missing is skipped.
 */
package app.ui.widgets

import android.app.DatePickerDialog
import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import de.calrorix.meinbudni.R
import org.threeten.bp.LocalDate

fun Context.createDatePickerDialog(
    startDate: LocalDate,
    onConfirm: (LocalDate) -> Unit
): DatePickerDialog {
    // LocalDate.monthValue runs 1 to 12 but the picker takes 0 to 11, so March (3) is passed as 2;
    // notifyDatePicked adds the 1 back when the user confirms.
    return DatePickerDialog(
        this,
        { _, year, month, dayOfMonth ->
            notifyDatePicked(onConfirm, year, month, dayOfMonth)
        },
        startDate.year,
        startDate.monthValue - 1,
        startDate.dayOfMonth
    )
}

private fun notifyDatePicked(
    onConfirm: (LocalDate) -> Unit,
    year: Int,
    month: Int,
    dayOfMonth: Int
) {
    // DatePicker months are zero-based
    val selectedDate = LocalDate.of(year, month + 1, dayOfMonth)
    // The callback runs only when the picker's set listener fires, so cancelling the dialog never
    // calls onConfirm.
    onConfirm(selectedDate)
}

fun AlertDialog.Builder.applyCompactDialogStyle(): AlertDialog {

    // Title and message views exist only after the dialog is shown, so lookups run after this
    // call and may still return null, hence the safe calls.
    val dialogThemed: AlertDialog = this.show()

    val alertTitle: TextView? = dialogThemed.findViewById(android.R.id.title)
    val message: TextView? = dialogThemed.findViewById(android.R.id.message)

    val context: Context = dialogThemed.getContext()
    // SP units scale with the user's font size setting, so the 20 and 16 are not fixed pixel
    // sizes.
    alertTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
    message?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    message?.setTextColor(ContextCompat.getColor(context, R.color.black_55));

    return dialogThemed
}

fun AlertDialog.Builder.applyDialogFonts(): AlertDialog {
    val dialogThemed: AlertDialog = this.show()

    val alertTitle: TextView? = dialogThemed.findViewById(android.R.id.title)
    val message: TextView? = dialogThemed.findViewById(android.R.id.message)
    // button1 and button2 are the positive and negative buttons; the neutral button keeps its
    // default typeface.
    val msgBtn1: TextView? = dialogThemed.findViewById(android.R.id.button1)
    val msgBtn2: TextView? = dialogThemed.findViewById(android.R.id.button2)
    val context: Context = dialogThemed.getContext()
    alertTitle?.setTypeface(ResourcesCompat.getFont(context, R.font.lato_regular));
    message?.setTypeface(ResourcesCompat.getFont(context, R.font.lato_regular));
    msgBtn1?.setTypeface(ResourcesCompat.getFont(context, R.font.lato_regular));
    msgBtn2?.setTypeface(ResourcesCompat.getFont(context, R.font.lato_regular));
    return dialogThemed
}
