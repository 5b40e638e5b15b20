/*
 * Shows a confirmation screen whose image, texts and button labels come from the ConfirmationType
 * passed to newInstance and read back lazily from the arguments. Button clicks branch on that
 * type. A success type finishes the host activity. An action type either hands closing to the
 * host's BelreniaCardActions or returns RESULT_OK and finishes. The listener is taken in onAttach
 * and dropped in onDetach. The analytics tracker is injected in onCreate, before onStart can log
 * the action event.
 */
package de.calrorix.meinbudni.ui.budnicard

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.analytics.BonusPointsRetroEvent
import app.analytics.FacebookAnalyticsTracker
import app.binding.ConfirmationBinding
import app.deeplink.setupBackToolbarWith
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.viewBinding
import javax.inject.Inject
import ui.extensions.setTextOrGone
import ui.extensions.syncToolbarHeight

/**
 * Confirmation screen element with a header image, a title, a description and optional either one or two buttons.
 */
class ConfirmationFragment : Fragment() {

    @Inject
    lateinit var fbAnalyticsTracking: FacebookAnalyticsTracker

    private var callbackListener: BelreniaCardActions? = null

    private val binding by viewBinding(ConfirmationBinding::bind)
    /**
     * Read on first access, so the arguments must already be set, as newInstance does, before any
     * lifecycle method touches confirmationType; without them the read throws
     * IllegalArgumentException.
     */
    private val confirmationTypeLazy = lazy { readConfirmationType() }
    private val confirmationType by confirmationTypeLazy

    private fun readConfirmationType(): ConfirmationType {
        return arguments?.getParcelable<ConfirmationType>(ARG_CONFIRMATION_TYPE)
                ?: throw IllegalArgumentException("confirmation type may not be null")
    }

    private fun onPrimaryButtonClicked() = when (confirmationType) {
        // closes the hosting activity
        is ConfirmationType.SuccessConfirmationType -> activity?.finish()

        // hands the close action to the hosting activity
        is ConfirmationType.ActionConfirmationType -> callbackListener?.onClose()
    }

    private fun onSecondaryButtonClicked() = when (confirmationType) {
        // closes the hosting activity
        is ConfirmationType.SuccessConfirmationType -> activity?.finish()

        // reports success to the hosting activity and closes it
        is ConfirmationType.ActionConfirmationType -> activity?.run {
            // The result is set before finish so the calling activity receives RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener stays null when the host does not implement BelreniaCardActions, and the
        // primary action then does nothing.
        callbackListener = context as? BelreniaCardActions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injecting here ensures fbAnalyticsTracking is set before onStart reads it.
        BelreniaApplication.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            = inflater.inflate(R.layout.fragment_confirmation, container, false)

    override fun onDetach() {
        super.onDetach()
        callbackListener = null
    }

    override fun onStart() {
        super.onStart()

        // Both types are objects, so this equality check picks out the action type. The event is
        // logged on every start, for example again after the screen returns from the background.
        if (confirmationType == ConfirmationType.ActionConfirmationType) {
            // record analytics success
            fbAnalyticsTracking.logEvent(BonusPointsRetroEvent())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set up the toolbar with a back action
        binding.toolbar.setupBackToolbarWith((activity as AppCompatActivity))
        binding.collapsingToolbar.syncToolbarHeight(binding.headerIv)

        // load header and fill out text fields,
        binding.headerIv.setImageResource(confirmationType.imageRes)
        binding.headlineTv.setText(confirmationType.titleRes)
        binding.descriptionTv.setText(confirmationType.messageRes)
        with (binding.actionButton) {
            // A type with no label for this button passes null, as the success type does for the
            // primary button.
            setTextOrGone(confirmationType.primaryButtonTextRes?.run { getString(this) })
            // The function references adapt the click methods to the listener's View parameter.
            setOnClickListener(::onPrimaryClick)
        }
        with (binding.subactionButton) {
            setTextOrGone(confirmationType.secondaryButtonTextRes?.run { getString(this) })
            setOnClickListener(::onSecondaryClick)
        }
    }

    private fun onPrimaryClick(view: View) = onPrimaryButtonClicked()

    private fun onSecondaryClick(view: View) = onSecondaryButtonClicked()

    companion object {
        private const val ARG_CONFIRMATION_TYPE = "de.calrorix.meinbudni.ARG_CONFIRMATION_TYPE"

        // The type goes into the arguments bundle as a Parcelable, so it survives fragment
        // recreation and readConfirmationType can restore it.
        fun newInstance(confirmationType: ConfirmationType) = ConfirmationFragment()
            .apply {
                arguments = bundleOf(
                        ARG_CONFIRMATION_TYPE to confirmationType
                )
            }
    }

}
