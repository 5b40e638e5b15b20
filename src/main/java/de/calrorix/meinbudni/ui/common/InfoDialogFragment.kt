/*
 * Shows a dialog with a title, a description, an optional action button and a dismiss button, all
 * built from an InfoDialogData passed in through the arguments. Each text is lazy and prefers a
 * literal string, then a resource id, then a default, so it is resolved on first access once the
 * fragment is attached. onAttach picks an InfoDialogListener. Dismiss clicks, action clicks and a
 * released back key are then sent to that listener, and closing the dialog is left to it. Only
 * when there is no listener does the dialog dismiss itself.
 */
package de.calrorix.meinbudni.ui.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.binding.DialogInfoBinding
import app.deeplink.BrandText
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.InfoDialogData

/**
 * Displays info texts.
 */
class InfoDialogFragment : DialogFragment() {

    companion object {

        private const val ARG_DATA = "de.calrorix.meinbudni.ARG_DATA"
        private const val ARG_CANCELED_ON_TOUCH_OUTSIDE =
            "de.calrorix.meinbudni.ARG_CANCELED_ON_TOUCH_OUTSIDE"

        @JvmStatic
        fun newInstance(infoDialogData: InfoDialogData): InfoDialogFragment {
            return createWithCancelable(infoDialogData)
        }

        /**
         * Creates a new [InfoDialogFragment] with a given [InfoDialogData] and an option whether
         * the dialog is canceled on touch outside.
         */
        fun createWithCancelable(
            infoDialogData: InfoDialogData,
            canceledOnTouchOutside: Boolean = true,
        ) = InfoDialogFragment().apply {
            // The data is read back with getParcelable, so InfoDialogData must be stored as a
            // Parcelable here.
            arguments = bundleOf(
                ARG_DATA to infoDialogData,
                ARG_CANCELED_ON_TOUCH_OUTSIDE to canceledOnTouchOutside,
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Routes key events through handleBackKey, which handles only a released back key.
        dialog.setOnKeyListener { di, i, event -> handleBackKey(dialog, di, i, event) }
        return dialog
    }

    private val binding by viewBinding(DialogInfoBinding::bind)

    /*
     * listener implemented either by the host fragment (parent) or host activity.
     */
    private var listener: InfoDialogListener? = null

    private val data: InfoDialogData by lazy {
        arguments?.getParcelable<InfoDialogData>(ARG_DATA)
            ?: throw IllegalStateException("info dialog data may not be null")
    }
    private val canceledOnTouchOutside: Boolean by lazy {
        // Bundle.getBoolean already returns false for a missing key, so the true fallback applies
        // only when there are no arguments at all.
        arguments?.getBoolean(ARG_CANCELED_ON_TOUCH_OUTSIDE) ?: true
    }
    private val title: String by lazy {
        // If title is null but titleResId is set, the resource string is used; if both are null,
        // the default info title is used.
        data.title ?: data.titleResId?.let(::getString) ?: getString(R.string.group_title_info_dialog_title_default)
    }
    private val description: CharSequence by lazy {
        // Kept as a CharSequence so that spans in a given description survive; it is empty when
        // neither text nor resource is set.
        data.description ?: data.descriptionResId?.let(::getString) ?: ""
    }
    private val additionalText: String by lazy {
        // An additionalDescription of "X" becomes "\n\nX", placed two line breaks below the
        // description; null becomes "".
        data.additionalDescription?.let {
            "\n\n$it"
        }.orEmpty()
    }
    /**
     * Null when neither text nor resource id is given, which hides the action button.
     */
    private val actionText: String? by lazy {
        data.actionButtonText ?: data.actionButtonResId?.let(::getString)
    }
    private val dismissText: String by lazy {
        data.dismissButtonText ?: data.dismissButtonResId?.let(::getString)
            ?: getString(R.string.group_title_info_dialog_button_text_default)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence: if there is one and it does not implement the
        // interface, the listener stays null even when the activity implements it.
        listener = if (parentFragment != null) {
            parentFragment as? InfoDialogListener
        } else if (context is InfoDialogListener) {
            context
        } else {
            null
        }
    }

    /**
     * [InfoDialogListener] defines a callback for the host, in order to make the host
     * responsible for the [InfoDialogFragment]'s behaviour.
     */
    interface InfoDialogListener {

        /**
         * Called when the dialog has been dismissed.
         */
        fun onInfoDialogDismissed(fragment: DialogFragment)

        /**
         * Called when the dialog action button has been clicked.
         */
        fun onInfoDialogAction(fragment: DialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The dialog already exists at this point because DialogFragment creates it before
        // inflating the view.
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return inflater.inflate(R.layout.fragment_dialog_info, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Sets full width with content height on every start.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            titleText.text = BrandText.normalizeBrandNameWith(title,
                getString(R.string.group_title_info_dialog_title_default))

            // TextUtils.concat keeps spans from both parts, and SPANNABLE lets the TextView keep
            // them.
            descriptionText.setText(TextUtils.concat(description, additionalText), TextView.BufferType.SPANNABLE)
            actionButton.apply {
                isVisible = actionText != null
                // The click listener is only attached when there is action text, so a hidden
                // button never gets one.
                actionText?.let {
                    text = it
                    setOnClickListener(::onActionClick)
                }
            }
            dismissButton.apply {
                text = dismissText
                setOnClickListener(::onDismissClick)
            }
        }
    }

    /**
     * Propagates the event to [InfoDialogListener] if present. If no listener is present,
     * the dialog will be closed.
     */
    private fun onDismissClick(view: View) {
        // let returns Unit when a listener exists, so dismiss runs only when there is no listener
        // and the host must close the dialog itself.
        listener?.let {
            it.onInfoDialogDismissed(this)
        } ?: dismiss()
    }

    private fun onActionClick(view: View) {
        listener?.let {
            it.onInfoDialogAction(this)
        } ?: dismiss()
    }

    /**
     * Handles the released back key: notifies the listener if present, otherwise dismisses the dialog.
     */
    private fun handleBackKey(
        dialog: Dialog,
        di: DialogInterface,
        i: Int,
        event: KeyEvent,
    ): Boolean {
        // Only ACTION_UP of the back key is consumed. ACTION_DOWN and all other keys return false
        // and get default handling.
        if (i == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                listener?.let {
                    it.onInfoDialogDismissed(this)
                    return true
                } ?: dialog.dismiss()
                return true
            }
        }
        return false
    }
}
