/*
 * Renders Contact items in a delegate-based list as a headline with an email button and a phone
 * button, each shown only when the contact has a link of that type. createContactDelegate gives
 * the view-binding DSL an inflater, a type check and a setup block. The setup block runs once per
 * created view holder: it attaches both click listeners and registers bindContact, which then runs
 * on every bind. Clicks read holder.item when tapped, so a recycled holder acts for the Contact
 * bound at that moment. With a null NavigationView, both buttons do nothing.
 */
package app.adapter2

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemImprintContactBinding
import app.deeplink.BrandText
import de.calrorix.meinbudni.model.service.remote.Contact
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.home.NavigationView

internal fun createContactDelegate(onNavigateToListener: NavigationView?): AdapterDelegate<List<Any>> = adapterDelegateViewBinding(
    { layoutInflater, root -> inflateBinding(layoutInflater, root) },
    { item, _, _ -> isContactItem(item) },
    { LayoutInflater.from(it.context) }
) { attachListeners(onNavigateToListener, this) }

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): ItemImprintContactBinding {
    // attachToParent is false because the RecyclerView adds the item view itself.
    return ItemImprintContactBinding.inflate(layoutInflater, root, false)
}

private fun isContactItem(item: Any): Boolean {
    return item is Contact
}

private fun attachListeners(onNavigateToListener: NavigationView?, holder: AdapterDelegateViewBindingViewHolder<Any, *>) {
    (holder.binding as ItemImprintContactBinding).emailBtn.setOnClickListener { view -> onEmailClicked(holder, onNavigateToListener, view) }
    (holder.binding as ItemImprintContactBinding).telephoneBtn.setOnClickListener { view -> onPhoneClicked(holder, onNavigateToListener, view) }
    holder.bind { payloads -> bindContact(holder, payloads) }
}

private fun onEmailClicked(
    holder: AdapterDelegateViewBindingViewHolder<Any, *>,
    onNavigateToListener: NavigationView?,
    view: View
) {
    // Navigates to the first MAIL link only; if links is null or has no MAIL entry, the tap does
    // nothing.
    holder.item.let { item ->
        (item as Contact).links?.firstOrNull {
            it.type == Navigation.NavigationType.MAIL
        }
    }?.let { onNavigateToListener?.navigateTo(it) }
}

private fun onPhoneClicked(holder: AdapterDelegateViewBindingViewHolder<Any, *>, onNavigateToListener: NavigationView?, view: View) {
    holder.item.let { item ->
        (item as Contact).links?.firstOrNull {
            it.type == Navigation.NavigationType.PHONE
        }
    }?.let { onNavigateToListener?.navigateTo(it) }
}

private fun bindContact(holder: AdapterDelegateViewBindingViewHolder<Any, *>, payloads: List<Any>) {
    (holder.binding as ItemImprintContactBinding).headlineTv.text = (holder.item as Contact).title?.let(BrandText::normalizeBrandName)
    val navigationLinks = (holder.item as Contact).links
    // Both flags start false on each bind, so a recycled holder hides any button the new contact
    // has no link for.
    var mailAvailable = false
    var phoneAvailable = false
    // The label prefers name and falls back to resolving nameResId; if both are null, the button
    // text is cleared. Link types other than PHONE and MAIL are ignored.
    navigationLinks?.forEach { nav ->
        val text = nav.name ?: nav.nameResId?.let(holder::getString)
        when (nav.type) {
            Navigation.NavigationType.PHONE -> {
                phoneAvailable = true
                (holder.binding as ItemImprintContactBinding).telephoneBtn.text = text
            }
            Navigation.NavigationType.MAIL -> {
                mailAvailable = true
                (holder.binding as ItemImprintContactBinding).emailBtn.text = text
            }
            else -> {}
        }
    }
    (holder.binding as ItemImprintContactBinding).emailBtn.visibility =
        if (mailAvailable) View.VISIBLE else View.GONE
    (holder.binding as ItemImprintContactBinding).telephoneBtn.visibility =
        if (phoneAvailable) View.VISIBLE else View.GONE
}
