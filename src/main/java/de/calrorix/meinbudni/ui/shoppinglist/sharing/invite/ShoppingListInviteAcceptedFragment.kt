/*
 * Shows a full-width dialog without a title, confirming that a shopping list invite was accepted,
 * showing the list owner's first name and closing on its button. newInstance stores the invite in
 * the fragment's arguments under a fixed key, and the lazy invite property reads it back on first
 * use, which is in onViewCreated. The style is set in onCreate so it is in place before the dialog
 * is built.
 */
package de.calrorix.meinbudni.ui.shoppinglist.sharing.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import de.calrorix.meinbudni.R
import app.binding.ShoppingListShareInviteAcceptedBinding
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInvite
import de.calrorix.meinbudni.ui.common.viewBinding

class ShoppingListInviteAcceptedFragment : DialogFragment() {
    companion object {
        fun newInstance(shoppingListInvite: ShoppingListInvite): ShoppingListInviteAcceptedFragment {
            val fragment = ShoppingListInviteAcceptedFragment()
            // The key must match the one readInviteArgument reads, or the invite cannot be found
            // later.
            fragment.arguments = bundleOf("de.calrorix.meinbudni.ARG_SHOPPING_LIST_INVITE" to shoppingListInvite)
            return fragment
        }
    }

    private val invite by lazy {
        readInviteArgument()
    }

    private val binding by viewBinding(ShoppingListShareInviteAcceptedBinding::bind)

    private fun readInviteArgument(): ShoppingListInvite {
        // The cast is to a non-null type, so a fragment built without newInstance throws when
        // invite is first read.
        return arguments?.getSerializable("de.calrorix.meinbudni.ARG_SHOPPING_LIST_INVITE") as ShoppingListInvite
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullWidthDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_shopping_list_share_invite_accepted, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.acceptBtn.setOnClickListener(::dismissOnClick)
        binding.participant.itemShoppingListParticipantInfoFab.isVisible = true
        // If listOwner or its first name is null, the text is set to null and the label shows
        // nothing.
        binding.participant.itemShoppingListParticipantTv.text = invite.listOwner?.firstName
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }
}
