/*
 * A dialog that edits how many of one shopping list product to keep. It reports the result to its
 * target fragment through onActivityResult. It starts from the count stored in
 * ShoppingListManager. Each plus or minus tap updates a local amount, and minus swaps to a trash
 * icon at one. Going down to zero returns DELETE at once. The accept button returns CHANGE_AMOUNT
 * with the current amount, and the cancel text dismisses without a result.
 */
package de.calrorix.meinbudni.ui.shoppinglist

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.analytics.AnalyticsManager
import app.deeplink.ViewUtils
import app.tracking.TrackingPages
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import app.binding.ShoppingListChangeBinding
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.ui.common.viewBinding
import javax.inject.Inject

/**
 * Allows changing amounts of a product in the shopping list.
 * Result is a intent with products and amount extra.
 */
class ShoppingListChangeFragment : DialogFragment() {

    /**
     * Put under EXTRA_ACTION so the target can tell a removal from a new count.
     */
    enum class Action {
        CHANGE_AMOUNT, DELETE
    }

    @Inject
    lateinit var shoppingListManager: ShoppingListManager

    @Inject
    lateinit var analytics: AnalyticsManager

    /**
     * Read on first use. It throws if the fragment was not created through newInstance or the
     * argument is missing.
     */
    private val product: ShoppingListProduct by lazy {
        val args = arguments
        args?.getParcelable(ARG_SHOPPING_LIST_PRODUCT) ?: throw IllegalArgumentException("shopping list product may not be null")
    }

    /**
     * Local until accept; the manager is not updated here, and the receiver must apply the result.
     */
    private var amount: Int = 0

    private val binding by viewBinding(ShoppingListChangeBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before onViewCreated reads shoppingListManager.
        BelreniaApplication.appComponent.inject(this)
        val dialog = getDialog()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shopping_list_change, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        // Sizes the card relative to the screen width through ViewUtils.
        ViewUtils.setRelativeWidth(binding.changeCard, resources)

        // Starting at the stored count means a product with count 1 opens with the trash icon.
        amount = shoppingListManager.getProductCount(product.id)
        val binding = this.binding
        binding.brandText.setText(product.brand)
        binding.nameText.setText(product.displayName)
        binding.amountText.setText(amount.toString())
        val decreaseIcon = binding.decreaseIcon
        decreaseIcon.setOnClickListener { onMinusClicked(decreaseIcon, binding, it) }
        // At one, the next minus tap removes the product, so the icon shows a trash symbol.
        if (amount == 1) {
            decreaseIcon.setImageResource(R.drawable.ic_trash_bubble)
        }
        binding.increaseIcon.setOnClickListener { onPlusClicked(binding, it) }
        binding.acceptButton.setOnClickListener { onChangeAmountClicked(it) }
        binding.cancelText.setOnClickListener { onDeleteClicked(it) }
    }

    /**
     * Example: from 2, one tap gives 1 and shows the trash icon; a second tap gives 0, returns
     * DELETE with the product and closes.
     */
    private fun onMinusClicked(imageView: ImageView, binding: ShoppingListChangeBinding, view: View) {
        amount--
        imageView.setEnabled(amount >= 1)
        binding.amountText.setText(amount.toString())
        // Above one the icon is left unchanged.
        when (amount) {
            0 -> dismissWithResult {
                it.putExtra(EXTRA_ACTION, Action.DELETE)
                it.putExtra(EXTRA_PRODUCT, product)
            }
            1 -> imageView.setImageResource(R.drawable.ic_trash_bubble)
        }
    }

    private fun onPlusClicked(binding: ShoppingListChangeBinding, view: View) {
        amount++
        if (amount > 1) {
            binding.decreaseIcon.setImageResource(R.drawable.ic_minus_bubble)
        }
        binding.amountText.setText(amount.toString())
        // Enables minus again in case an earlier minus tap had disabled it.
        binding.decreaseIcon.setEnabled(true)
    }

    private fun onChangeAmountClicked(it: View) {
        dismissWithResult {
            it.putExtra(EXTRA_ACTION, Action.CHANGE_AMOUNT)
            it.putExtra(EXTRA_PRODUCT, product)
            it.putExtra(EXTRA_COUNT, amount)
        }
    }

    private fun onDeleteClicked(it: View) {
        // Records the cancel page for this product, then closes with no result, so the list stays
        // unchanged.
        analytics.trackMetaData(TrackingPages.cancelCountPage(product))
        dismiss()
    }

    /**
     * Without a target fragment the result is dropped, but the dialog still closes.
     */
    private fun dismissWithResult(putResults: (Intent) -> Unit) {
        val targetFragment = getTargetFragment()
        if (targetFragment != null) {
            val targetRequestCode = getTargetRequestCode()
            val intent = Intent()
            putResults.invoke(intent)
            // The result is always RESULT_OK; the action extra is what tells the outcomes apart.
            targetFragment.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        }
        dismiss()
    }

    companion object {
        private const val ARG_SHOPPING_LIST_PRODUCT = "de.calrorix.meinbudni.ARG_SHOPPING_LIST_PRODUCT"
        private const val EXTRA_ACTION = "action"
        private const val EXTRA_PRODUCT = "product"
        private const val EXTRA_COUNT = "count"

        fun newInstance(shoppingListProduct: ShoppingListProduct): ShoppingListChangeFragment {
            val fragment = ShoppingListChangeFragment()
            // No custom theme is set, so the default dialog theme is used.
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            fragment.setArguments(bundleOf(ARG_SHOPPING_LIST_PRODUCT to shoppingListProduct))
            return fragment
        }
    }
}
