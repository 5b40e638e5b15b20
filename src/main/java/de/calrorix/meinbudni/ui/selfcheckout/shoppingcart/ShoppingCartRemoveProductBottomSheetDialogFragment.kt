/*
 * Shows a confirmation sheet for removing one self-checkout product from the cart and reports the
 * user's choice to the parent fragment. A caller builds it through newInstance, which stores the
 * product id and a Tracking value in the arguments. Both values are read lazily, so they are only
 * looked up when a button is first tapped. The parent must implement
 * OnRemoveScoProductClickListener, which is captured in onAttach and cleared in onDetach; either
 * button notifies it and then dismisses the sheet.
 */
package de.calrorix.meinbudni.ui.selfcheckout.shoppingcart

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.os.bundleOf

import app.activitytracking.Tracking
import app.binding.ShoppingCartRemoveProductBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.viewBinding

import app.deeplink.normalizeBrandName

class ShoppingCartRemoveProductBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(ShoppingCartRemoveProductBinding::bind)
    private val scoProductId by lazy { readScoProductId() }
    private val tracking by lazy { readTracking() }

    /**
     * Set only between onAttach and onDetach. The click handlers use a safe call, so a tap after
     * detach still dismisses the sheet but notifies no one.
     */
    private var listener: OnRemoveScoProductClickListener? = null

    /**
     * Expanding waits for the show listener, so it runs after the fragment's view has been placed
     * in the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also { dialog ->
        dialog.setOnShowListener {
            expandBottomSheet(dialog)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attach fails with a ClassCastException naming the parent when the parent does not
        // implement the listener, so a wrong host is caught before any tap.
        listener = try {
            parentFragment as OnRemoveScoProductClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$parentFragment must implement OnRemoveScoProductClickListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BelreniaApplication.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shopping_cart_remove_product_bottom_sheet_dialog, container, false)

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleText = getString(R.string.shopping_cart_remove_product_title)
        binding.titleText.text = titleText.normalizeBrandName()
        binding.actionText.setOnClickListener { onRemoveClick(it) }
        binding.cancelText.setOnClickListener { onCancelClick(it) }
    }

    private fun onRemoveClick(view: View) {
        listener?.onRemoveScoProduct(scoProductId, tracking)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        listener?.onCancelRemoveScoProduct(tracking)
        dismiss()
    }

    private fun readScoProductId(): Long {
        // Missing arguments throw IllegalStateException, but a bundle without the id key makes
        // getLong return 0 rather than fail.
        return checkNotNull(arguments) { "scoProductId may not be null" }
            .getLong(ARG_SCO_PRODUCT_ID)
    }

    private fun readTracking(): Tracking {
        return arguments?.getParcelable<Tracking>(ARG_TRACKING)
            ?: throw IllegalStateException("tracking may not be null")
    }

    private fun expandBottomSheet(dialog: Dialog) {
        // Leaves the sheet untouched if the dialog has no Material sheet container of type
        // FrameLayout.
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout ?: return
        bottomSheet.background = null
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Opens the sheet fully, and with hiding turned off it cannot be dragged away.
        behavior.isHideable = false
    }

    interface OnRemoveScoProductClickListener {
        fun onRemoveScoProduct(id: Long, tracking: Tracking)
        fun onCancelRemoveScoProduct(tracking: Tracking)
    }

    companion object {
        private const val ARG_SCO_PRODUCT_ID = "de.calrorix.meinbudni.ARG_SCO_PRODUCT_ID"
        private const val ARG_TRACKING = "de.calrorix.meinbudni.ARG_TRACKING"

        /**
         * Always create the sheet through this method, because the plain constructor leaves the
         * arguments empty and the later reads would then throw.
         */
        fun newInstance(productId: Long, tracking: Tracking): ShoppingCartRemoveProductBottomSheetDialogFragment =
            ShoppingCartRemoveProductBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    ARG_SCO_PRODUCT_ID to productId,
                    ARG_TRACKING to tracking
                )
            }
    }
}
