/*
 * Shows a dialog that reports whether an order succeeded or failed, then tells the Context it is
 * attached to once it closes. newInstance puts the chosen OrderResult into the arguments bundle,
 * onCreate reads it back, and onViewCreated binds that result's title and message strings to the
 * layout. The Context must implement DismissListener, because onAttach casts it and onDismiss
 * calls it.
 */
package de.calrorix.meinbudni.ui.peldarel

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import util.getEnumOrdinal
import app.deeplink.BundleExtensions.putEnumOrdinal
import de.calrorix.meinbudni.R

class OrderResultDialogFragment : DialogFragment()
{

    private lateinit var orderResult: OrderResult
    private lateinit var dismissListener: DismissListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the attaching Context does not implement DismissListener.
        dismissListener = context as DismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails when the fragment was built without newInstance, because the arguments then hold
        // no result.
        orderResult = arguments?.getEnumOrdinal<OrderResult>(ARG_ORDER_RESULT)
            ?: throw IllegalArgumentException("Missing order result")
        // Back presses and outside taps cannot close the dialog, so the continue button's
        // dismiss() is how the user leaves it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_result, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is notified before the superclass finishes the dismissal.
        dismissListener.onDismissed()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.order_result_title_tv).setText(orderResult.titleRes)
        view.findViewById<TextView>(R.id.order_result_message_tv).setText(orderResult.messageRes)
        // The continue button only dismisses, which leads on to onDismiss and the listener.
        view.findViewById<View>(R.id.order_result_continue_btn)!!.setOnClickListener { dismiss() }
    }

    /**
     * Each constant pairs the string resources used for the dialog's title and message.
     */
    enum class OrderResult(val titleRes: Int, val messageRes: Int) {
        SUCCESS(R.string.order_result_success_title, R.string.order_result_success_message),
        ERROR(R.string.order_result_error_title, R.string.order_result_error_message)
    }

    interface DismissListener {
        fun onDismissed()
    }

    companion object {
        const val ARG_ORDER_RESULT = "de.calrorix.meinbudni.ARG_ORDER_RESULT"
        fun newInstance(orderResult: OrderResult): OrderResultDialogFragment {
            val args = Bundle()
            args.putEnumOrdinal(ARG_ORDER_RESULT, orderResult)
            return OrderResultDialogFragment().apply {
                arguments = args
            }
        }
    }

}
