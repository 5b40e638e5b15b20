/*
 * Shows a full-width dialog without a title, telling the sender that the invite went out, and
 * closes when its action button is pressed. It takes no arguments, so newInstance only constructs
 * it. The style is applied in onCreate before the dialog is built, and the click listener is
 * attached in onViewCreated, once the binding can bind the inflated layout.
 */
package de.calrorix.meinbudni.ui.shoppinglist.sharing.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import de.calrorix.meinbudni.R
import app.binding.ShoppingListShareInviteSentBinding
import de.calrorix.meinbudni.ui.common.viewBinding

class ShoppingListInviteSentFragment : DialogFragment() {
    companion object {
        fun newInstance(): ShoppingListInviteSentFragment {
            return ShoppingListInviteSentFragment()
        }
    }

    private val binding by viewBinding(ShoppingListShareInviteSentBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullWidthDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_shopping_list_share_invite_sent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shareInviteSentActionBtn.setOnClickListener(::dismissOnClick)
    }
    /**
     * The view parameter is there only so the method reference fits the click listener signature.
     */
    private fun dismissOnClick(view: View) {
        dismiss()
    }
}
