package app.adapter2

import W2.c_2
import X2.a_2
import X2.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemImprintContactBinding
import app.deeplink.BrandText
import de.calrorix.meinbudni.model.service.remote.Contact
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.home.NavigationView

/**
 * The listener may be null. Taps then do nothing, but the buttons are still bound and shown.
 */
internal fun createContactDelegate(onNavigateToListener: NavigationView?): c_2<Any> = b_2(
    { layoutInflater, root -> inflateBinding(layoutInflater, root) },
    { item, _, _ -> isContactItem(item) },
    { holder -> attachListeners(onNavigateToListener, holder) },
    { LayoutInflater.from(it.context) }
)

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): ItemImprintContactBinding {
    return ItemImprintContactBinding.inflate(layoutInflater, root, false)
}

private fun isContactItem(item: Any): Boolean {
    return item is Contact
}

private fun attachListeners(onNavigateToListener: NavigationView?, holder: a_2<Any>) {
    (holder.c() as ItemImprintContactBinding).itemImprintContactEmailBtn.setOnClickListener { view -> onEmailClicked(holder, onNavigateToListener, view) }
    (holder.c() as ItemImprintContactBinding).itemImprintContactTelephoneBtn.setOnClickListener { view -> onPhoneClicked(holder, onNavigateToListener, view) }
    holder.b { payloads -> bindContact(holder, payloads) }
}

private fun onEmailClicked(
    holder: a_2<Any>,
    onNavigateToListener: NavigationView?,
    view: View
) {
    // Uses the first MAIL link. Null links or no MAIL link means the listener is not called.
    holder.e().let { item ->
        (item as Contact).links?.firstOrNull {
            it.type == Navigation.NavigationType.MAIL
        }
    }?.let { onNavigateToListener?.navigateTo(it) }
}

private fun onPhoneClicked(holder: a_2<Any>, onNavigateToListener: NavigationView?, view: View) {
    // Same rule for PHONE: the first PHONE link is used, and nothing happens when there is none.
    holder.e().let { item ->
        (item as Contact).links?.firstOrNull {
            it.type == Navigation.NavigationType.PHONE
        }
    }?.let { onNavigateToListener?.navigateTo(it) }
}

private fun bindContact(holder: a_2<Any>, payloads: List<Any>) {
    (holder.c() as ItemImprintContactBinding).headlineTv.text = (holder.e() as Contact).title?.let(BrandText::normalizeBrandName)
    val navigationLinks = (holder.e() as Contact).links
    // Both flags start false on every bind. A recycled row that showed another contact's button
    // hides it again when this contact lacks that link.
    var mailAvailable = false
    var phoneAvailable = false
    // Null links leave both flags false, which hides both buttons. Link types other than PHONE and
    // MAIL are ignored.
    navigationLinks?.forEach { nav ->
        val text = nav.name ?: nav.nameResId?.let(holder::f)
        when (nav.type) {
            Navigation.NavigationType.PHONE -> {
                phoneAvailable = true
                (holder.c() as ItemImprintContactBinding).itemImprintContactTelephoneBtn.text = text
            }
            Navigation.NavigationType.MAIL -> {
                mailAvailable = true
                (holder.c() as ItemImprintContactBinding).itemImprintContactEmailBtn.text = text
            }
            else -> {}
        }
    }
    (holder.c() as ItemImprintContactBinding).itemImprintContactEmailBtn.visibility =
        if (mailAvailable) View.VISIBLE else View.GONE
    (holder.c() as ItemImprintContactBinding).itemImprintContactTelephoneBtn.visibility =
        if (phoneAvailable) View.VISIBLE else View.GONE
}
