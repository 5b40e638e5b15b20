/*
 * Shows a long snackbar that reports a shopping list change to the user. Adding or unchecking a
 * product shows a normal snackbar naming it as added, and deleting shows an error-styled one
 * naming it as removed. Checking or updating a product, or any change with shouldNotifyUser false,
 * shows nothing.
 */
package de.calrorix.meinbudni.util.delegates

import android.view.View
import app.deeplink.ViewUtils
import com.google.android.material.snackbar.Snackbar
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.ShoppingListChange

object ShoppingListChangeSnackbar {

    @JvmStatic
    fun showChangeNotification(view: View, change: ShoppingListChange) {
        // Changes flagged as silent stop here before any string is built.
        if(!change.shouldNotifyUser) return
        val message: String
        val type: ViewUtils.SnackbarType
        // The when covers every change type, so message and type are definitely assigned whenever
        // execution reaches the showSnackbar call.
        when (change.shoppingListChangeType) {
            ShoppingListChange.ShoppingListChangeType.ADD_PRODUCT,
            ShoppingListChange.ShoppingListChangeType.UNCHECK_PRODUCT -> {
                type = ViewUtils.SnackbarType.NORMAL
                message = view.context.getString(
                    R.string.added_to_shopping_list,
                    change.collectable.colDisplayName
                )
            }
            ShoppingListChange.ShoppingListChangeType.DELETE_PRODUCT -> {
                type = ViewUtils.SnackbarType.ERROR
                message = view.context.getString(
                    R.string.removed_from_shopping_list,
                    change.collectable.colDisplayName
                )
            }
            ShoppingListChange.ShoppingListChangeType.CHECK_PRODUCT,
            ShoppingListChange.ShoppingListChangeType.UPDATE_PRODUCT -> {
                // Check and update changes leave without a snackbar.
                return
            }
        }
        // ViewUtils builds the snackbar and show() displays it.
        ViewUtils.showSnackbar(view, message, Snackbar.LENGTH_LONG, type).show()
    }
}
