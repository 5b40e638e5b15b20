/*
 * Shows a dialog where the user accepts or declines a received shopping list invite, and passes
 * the choice to the hosting context. onAttach requires that context to implement
 * ReceiveActionListener, and onDetach drops the reference. The view model is scoped to this
 * fragment and built from the app component. onViewCreated fills the texts from the invite,
 * observes the view model's state and then starts loadParticipants. That result chooses which
 * warning text is shown. Each button calls the listener, records an analytics event and dismisses
 * the dialog.
 */
package de.calrorix.meinbudni.ui.shoppinglist.sharing.invite

import app.analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import app.binding.ShoppingListShareInviteReceiveBinding
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInvite
import de.calrorix.meinbudni.ui.common.viewBinding
import app.deeplink.BrandText
import androidx.core.view.isVisible
import ui.extensions.highlightText
import ui.extensions.observeLifecycle
import javax.inject.Inject
import app.tracking.TrackingPages

class ShoppingListInviteReceiveFragment : DialogFragment() {
    companion object {
        fun newInstance(shoppingListInvite: ShoppingListInvite): ShoppingListInviteReceiveFragment {
            val fragment = ShoppingListInviteReceiveFragment()
            fragment.arguments = bundleOf("de.calrorix.meinbudni.ARG_SHOPPING_LIST_INVITE" to shoppingListInvite)
            return fragment
        }
    }

    interface ReceiveActionListener {
        fun onInviteDeclined(invite: ShoppingListInvite)
        fun onInviteAccepted(invite: ShoppingListInvite)
    }

    /**
     * Ignores modelClass and always returns the component's ShoppingListInviteViewModel, so it
     * only serves the ShoppingListInviteViewModel lookup below.
     */
    private class ReceiveViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BelreniaApplication.appComponent.shoppingListInviteViewModel() as T
        }
    }


    private var listener: ReceiveActionListener? = null

    /**
     * Filled by the inject call in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: AnalyticsManager

    /**
     * The provider is keyed on this fragment, so later reads return the stored instance and the
     * factory runs only when none exists yet.
     */
    private val viewModel: ShoppingListInviteViewModel by lazy {
        ViewModelProvider(this, ReceiveViewModelFactory()).get(ShoppingListInviteViewModel::class.java)
    }
    private val invite by lazy {
        readInviteArgument()
    }

    private val binding by viewBinding(ShoppingListShareInviteReceiveBinding::bind)

    private fun readInviteArgument(): ShoppingListInvite {
        return arguments?.getSerializable("de.calrorix.meinbudni.ARG_SHOPPING_LIST_INVITE") as ShoppingListInvite
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any click handler, since both handlers use analytics.
        BelreniaApplication.appComponent.inject(this)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullWidthDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_shopping_list_share_invite_receive, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement the interface; a parent
        // fragment is never consulted.
        this.listener = context as ReceiveActionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let { receive ->
            val subtitle = getString(R.string.shopping_list_invite_receive_subtitle)
            receive.subtitleTv.text = BrandText.normalizeBrandName(subtitle)
            val owner = invite.listOwner
            // The empty-string fallback keeps the format argument non-null when the owner or the
            // name is missing.
            receive.descriptionTv.text = getString(R.string.shopping_list_invite_receive_description, owner?.firstName ?: "")
            receive.acceptBtn.setOnClickListener(::onAcceptClicked)
            receive.declineBtn.setOnClickListener(::onDeclineClicked)
            receive.participant.itemShoppingListParticipantTv.text = owner?.firstName
            val warningTv = receive.warningTv
            warningTv.observeLifecycle(viewLifecycleOwner)
            warningTv.isVisible = true
            // Tied to the view lifecycle so updates stop when the view is destroyed; LiveData
            // hands over its latest value on observe, so a recreated view still gets an earlier
            // result.
            viewModel.state.observe(viewLifecycleOwner) { state ->
                applyInviteState(receive, state)
            }
            // Runs on every onViewCreated, so each recreated view starts another load.
            viewModel.loadParticipants()
        }
    }

    override fun onDetach() {
        this.listener = null
        super.onDetach()
    }

    private fun onAcceptClicked(view: View) {
        // After onDetach the listener is null and this call is skipped, but tracking and dismiss
        // still run.
        listener?.onInviteAccepted(invite)
        analytics.trackMetaData(TrackingPages.accept)
        dismiss()
    }

    private fun onDeclineClicked(view: View) {
        listener?.onInviteDeclined(invite)
        analytics.trackMetaData(TrackingPages.decline)
        dismiss()
    }

    private fun applyInviteState(receive: ShoppingListShareInviteReceiveBinding, state: ShoppingListShareInviteReceiveState) {
        val warning = receive.warningTv
        // Kept visible on every state update, since both branches below set the warning text.
        warning.isVisible = true
        // True when the list's first participant entry has more than one subscription; for
        // example, 2 subscriptions give the highlighted warning, while 1, none or a failed load
        // give the plain info.
        if(state.onShoppingList) {
            val highlight = getString(R.string.shopping_list_invite_receive_info_warning_highlight)
            warning.highlightText(
                getString(R.string.shopping_list_invite_receive_info_warning),
                highlight,
                R.color.salmon,
                R.font.lato_bold
            )
        } else {
            warning.text = getString(R.string.shopping_list_invite_receive_info)
        }
    }
}
