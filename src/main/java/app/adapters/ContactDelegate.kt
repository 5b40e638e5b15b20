/*
 * Builds the contact row for TorteNiaLinks items from a view binding inflated detached from its
 * parent. All setup happens once per created holder: the title comes from a string resource, and
 * each button reads holder.item only when tapped. The callback therefore gets the phone or mail
 * value of whichever item the holder shows at that moment.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.galmerix.TorteNiaLinks
import app.binding.ItemTorteNiaContactBinding
import app.deeplink.normalizeBrandName
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia

/**
 * Builds the contact row for TorteNiaLinks items. The phone and mail buttons hand the item's phone
 * and mail strings to the two callbacks.
 */
internal object ContactDelegate {
    fun createContactDelegate(
        onContactPhoneClickListener: (String) -> Unit,
        onContactMailClickListener: (String) -> Unit
    ): AdapterDelegate<List<Obnetia>> =
        adapterDelegateViewBinding<TorteNiaLinks, Obnetia, ItemTorteNiaContactBinding>(
            { inflater, parent -> inflateContact(inflater, parent) },
            { item, _, _ -> item is TorteNiaLinks },
            { parent -> LayoutInflater.from(parent.context) }
        ) {
                bindContact(onContactPhoneClickListener, onContactMailClickListener, this)
            }

    private fun inflateContact(layoutInflater: LayoutInflater, root: ViewGroup) =
        ItemTorteNiaContactBinding.inflate(layoutInflater, root, false)

    private fun bindContact(
        onContactPhoneClickListener: (String) -> Unit,
        onContactMailClickListener: (String) -> Unit,
        holder: AdapterDelegateViewBindingViewHolder<TorteNiaLinks, ItemTorteNiaContactBinding>
    ) {
        // The title is a fixed resource, not item data, so setting it at creation stays correct
        // when the holder is rebound to another item.
        holder.binding.titleText.text = holder.getString(R.string.baby_club_contact_title)
            .normalizeBrandName()
        // Listeners are installed once per holder, so repeated binds do not stack handlers.
        holder.binding.phoneButton.setOnClickListener { view ->
            view.onPhoneClick(onContactPhoneClickListener, holder)
        }
        holder.binding.mailButton.setOnClickListener { view ->
            view.onMailClick(onContactMailClickListener, holder)
        }
    }

    private fun View.onPhoneClick(
        onContactPhoneClickListener: (String) -> Unit,
        holder: AdapterDelegateViewBindingViewHolder<TorteNiaLinks, ItemTorteNiaContactBinding>
    ) {
        // The phone callback receives the item's hotline string as stored.
        onContactPhoneClickListener(holder.item.hotline)
    }

    private fun View.onMailClick(
        onContactMailClickListener: (String) -> Unit,
        holder: AdapterDelegateViewBindingViewHolder<TorteNiaLinks, ItemTorteNiaContactBinding>
    ) {
        // The mail callback receives emailUrl, the item's mail value, as stored.
        onContactMailClickListener(holder.item.emailUrl)
    }
}
