package de.calrorix.meinbudni.ui.shoppinglist

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.ShoppingListProduct

/**
 * Asks for a new count of a shopping list product, or for its removal. The choice goes to the
 * target fragment's onActivityResult (its target request code, RESULT_OK) with the extras
 * "product", "action" (a ProductCountAction) and "count".
 */
class ProductCountDialog : DialogFragment() {

    enum class ProductCountAction {
        CHANGE_AMOUNT,
        DELETE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val product = requireArguments().getParcelable<ShoppingListProduct>(EXTRA_PRODUCT)
        val picker = NumberPicker(requireContext()).apply {
            minValue = 1
            maxValue = MAX_COUNT
            value = 1
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.product_count_dialog_title)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                sendResult(product, ProductCountAction.CHANGE_AMOUNT, picker.value)
            }
            .setNegativeButton(R.string.product_count_dialog_delete) { _, _ ->
                sendResult(product, ProductCountAction.DELETE, 0)
            }
            .create()
    }

    private fun sendResult(product: ShoppingListProduct?, action: ProductCountAction, count: Int) {
        val data = Intent()
            .putExtra(EXTRA_PRODUCT, product)
            .putExtra(EXTRA_ACTION, action)
            .putExtra(EXTRA_COUNT, count)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
    }

    companion object {
        private const val EXTRA_PRODUCT = "product"
        private const val EXTRA_ACTION = "action"
        private const val EXTRA_COUNT = "count"
        private const val MAX_COUNT = 99

        fun newInstance(product: ShoppingListProduct): ProductCountDialog {
            return ProductCountDialog().apply {
                arguments = Bundle().apply { putParcelable(EXTRA_PRODUCT, product) }
            }
        }
    }
}
