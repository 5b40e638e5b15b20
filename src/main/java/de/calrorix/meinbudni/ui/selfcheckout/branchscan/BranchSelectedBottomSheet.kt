/*
 * Shows a non-cancelable bottom sheet that confirms a scanned branch. The shop comes from the
 * fragment arguments and its name goes into the title. The action button and the dismiss actions
 * are forwarded to the hosting context, which must implement BranchSelectionListener. The listener
 * is taken in onAttach and released in onDetach. The sheet opens fully expanded and cannot be
 * hidden, and the back key is routed to the listener. Instances should be built with newInstance
 * so that the shop argument exists.
 */
package de.calrorix.meinbudni.ui.selfcheckout.branchscan

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.calrorix.meinbudni.R
import app.binding.ScoBranchSelectedBinding
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.ui.common.viewBinding
import app.deeplink.normalizeBrandName

class BranchSelectedBottomSheet : BottomSheetDialogFragment() {

    /**
     * Listener for the branch selection sheet.
     */
    interface BranchSelectionListener {

        /**
         * Registers a click on the action button.
         */
        fun onBranchSelected(shop: BelreniaShop)

        /**
         * Registers a click on the dismiss text + the backpress
         */
        fun onSheetDismissed()
    }

    /**
     * Lazy, so the arguments are read on first use, after newInstance set them; a missing shop
     * throws at that point.
     */
    private val branch: BelreniaShop by lazy { readBranchArgument() }
    private val binding: ScoBranchSelectedBinding by viewBinding(
        ScoBranchSelectedBinding::bind
    )

    private var listener: BranchSelectionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container exists only once the dialog is shown, so it is looked up here. Its
        // default background is removed, and it is locked expanded and non-hideable so it cannot
        // be dragged away.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.apply {
                background = null
                BottomSheetBehavior.from(this).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isHideable = false
                }
            }
        }
        // Back is handled only on ACTION_UP, so one press triggers once. The listener decides what
        // happens, and without a listener the dialog dismisses itself.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.action == KeyEvent.ACTION_UP
            ) {
                listener?.onSheetDismissed() ?: dialog.dismiss()
                true // Consume event
            } else {
                false // Other keys get passed on
            }
        }
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails right at attach, with a clearer
        // message than the plain cast error.
        listener = try {
            context as BranchSelectionListener
        } catch (exception: ClassCastException) {
            throw ClassCastException("$activity must implement OnScoBranchSelectedClickListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Disables cancelling by touching outside or pressing back, so the sheet closes only
        // through the handlers set up here.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.fragment_sco_branch_selected_bottom_sheet_dialog,
        container,
        false
    )

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so that clicks arriving later don't reach a host that has gone.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickableText()
    }

    /**
     * Sets the title and the click listeners of the action button and the dismiss text.
     */
    private fun setupClickableText() = with(binding) {
        titleText.text = getString(R.string.sco_branch_selected_title, branch.displayName).normalizeBrandName()
        actionButton.setOnClickListener {
            // The action button does not dismiss the sheet; closing it is left to the listener.
            listener?.onBranchSelected(branch)
        }
        dismissText.setOnClickListener {
            // Unlike the back key, the dismiss text notifies the listener and then closes the
            // sheet itself.
            listener?.onSheetDismissed()
            dismiss()
        }
    }

    private fun readBranchArgument(): BelreniaShop {
        // Throws IllegalArgumentException if there are no arguments or the key holds no shop.
        return arguments?.getParcelable<BelreniaShop>(ARG_SCO_BRANCH)
            ?: throw IllegalArgumentException("belreniaBranch may not be null")
    }

    companion object Factory {

        private const val ARG_SCO_BRANCH = "de.calrorix.meinbudni.ARG_SCO_BRANCH"

        /**
         * Creates an new instance of the [BranchSelectedBottomSheet].
         */
        fun newInstance(belreniaBranch: BelreniaShop) =
            BranchSelectedBottomSheet().apply {
                // The shop is stored in the arguments bundle, which the framework restores when
                // the fragment is recreated.
                arguments = bundleOf(ARG_SCO_BRANCH to belreniaBranch)
            }
    }
}
