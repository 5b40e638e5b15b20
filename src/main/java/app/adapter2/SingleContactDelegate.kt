/*
 * Renders a SingleContact as a card with a headline, an optional subline and up to two link
 * buttons taken from the contact's links. The click listeners are set once per holder and read
 * holder.item only when tapped, so they act on whichever item is bound at that moment. The first
 * link drives the primary button and the second drives the secondary one. Navigation goes through
 * the optional NavigationView, and a null navigator makes clicks do nothing.
 */
package app.adapter2

import android.view.View
import app.binding.ItemSingleContactBinding
import app.deeplink.normalizeBrandName
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.service.SingleContact
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.home.NavigationView
import ui.extensions.setTextOrGone
import com.google.android.material.button.MaterialButton
import androidx.core.content.ContextCompat
import kotlin.collections.getOrNull

fun singleContactAdapterDelegate(navigator: NavigationView?) =
    adapterDelegateViewBinding<SingleContact, Any, ItemSingleContactBinding>(
        { layoutInflater, root -> ItemSingleContactBinding.inflate(layoutInflater, root, false) }
    ) {
        setupBinding(this, navigator)
    }

private fun setupBinding(
    holder: AdapterDelegateViewBindingViewHolder<SingleContact, ItemSingleContactBinding>,
    navigator: NavigationView?
) {
    holder.binding.itemSingleContactPrimaryBtn.setOnClickListener {
        // getOrNull returns null for a short or missing list, so a tap on a button without a link
        // is ignored instead of throwing.
        holder.item.contact.links?.getOrNull(0)?.let {
            navigator?.navigateTo(it)
        }
    }
    holder.binding.itemSingleContactSecondaryBtn.setOnClickListener {
        holder.item.contact.links?.getOrNull(1)?.let {
            navigator?.navigateTo(it)
        }
    }
    holder.bind {
        holder.binding.itemSingleContactHeadlineTv.text = holder.item.contact.title?.normalizeBrandName()
        holder.binding.itemSingleContactSublineTv.setTextOrGone(holder.item.contact.subtitle)
        val links = holder.item.contact.links
        // A null or empty list hides both buttons; the block below is skipped in that case.
        if (links.isNullOrEmpty()) {
            holder.binding.itemSingleContactPrimaryBtn.visibility = View.GONE
            holder.binding.itemSingleContactSecondaryBtn.visibility = View.GONE
        }
        // With one link, the primary button shows and the secondary is hidden. With three links,
        // the third is ignored.
        links?.takeIf { it.isNotEmpty() }?.let {
            val primary = it[0]
            holder.binding.itemSingleContactPrimaryBtn.setShopButton(primary)
            if (it.size > 1) {
                val secondary = it[1]
                holder.binding.itemSingleContactSecondaryBtn.setShopButton(secondary)
            } else {
                holder.binding.itemSingleContactSecondaryBtn.visibility = View.GONE
            }
        }
    }
}

/**
 * Text comes from name, else from nameResId, else null. Only FACEBOOK and INSTAGRAM get an icon.
 * Other types map to 0, which takeIf turns into a null icon, clearing any icon left from an
 * earlier bind.
 */
private fun MaterialButton.setShopButton(
    navigation: Navigation
) {
    text = navigation.name
        ?: navigation.nameResId?.let { context.getString(it) }
    icon = navigation.type.let {
        when (it) {
            Navigation.NavigationType.FACEBOOK -> R.drawable.ic_facebook
            Navigation.NavigationType.INSTAGRAM -> R.drawable.ic_instagram
            else -> 0
        }
    }.takeIf { it > 0 }?.let {
        ContextCompat.getDrawable(context, it)
    }
    // Needed because recycled holders may carry GONE from a previous item that had fewer links.
    visibility = View.VISIBLE
}
