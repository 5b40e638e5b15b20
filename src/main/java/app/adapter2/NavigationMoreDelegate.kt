/*
 * Renders NavigationMore items as cards with an icon and a label, both taken from the Navigation
 * each item wraps. getIconResId maps the navigation type to a drawable. The setup block of
 * createNavigationMoreDelegate runs once per view holder: it puts a click listener on the card and
 * registers bindNavigationMore. A tap reads the wrapped Navigation at that moment and forwards it
 * to the NavigationView.
 */
package app.adapter2

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.binding.ItemServiceMoreBinding
import app.deeplink.BrandText
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.model.startpage.remote.NavigationMore
import de.calrorix.meinbudni.ui.home.NavigationView

/**
 * The two advantages types share one icon, and every type not listed here gets
 * BrandText.fallbackBackgroundRes().
 */
@DrawableRes
private fun getIconResId(navigation: Navigation): Int {
    return when (navigation.type) {
        Navigation.NavigationType.CONTACT_PAGE ->
            R.drawable.img_services_kontakt_feedback
        Navigation.NavigationType.BONUS_POINTS_PAGE ->
            R.drawable.img_services_bonuspunkte_nachtragen
        Navigation.NavigationType.ADVANTAGES_PAGE_DEUTSCHLAND_CARD,
        Navigation.NavigationType.ADVANTAGES_PAGE ->
            R.drawable.img_services_vorteile_belrenia_karte
        Navigation.NavigationType.BABY_CLUB_DETAIL_PAGE ->
            R.drawable.ic_my_baby_club_teaser
        else ->
            BrandText.fallbackBackgroundRes()
    }
}

fun createNavigationMoreDelegate(onNavigateToListener: NavigationView): AdapterDelegate<List<Any>> = adapterDelegateViewBinding(
    { layoutInflater, root -> inflateBinding(layoutInflater, root) },
    { item, _, _ -> isNavigationMoreItem(item) },
    { LayoutInflater.from(it.context) }
) { attachBindings(onNavigateToListener, this) }

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): ItemServiceMoreBinding {
    return ItemServiceMoreBinding.inflate(layoutInflater, root, false)
}

private fun isNavigationMoreItem(item: Any): Boolean {
    return item is NavigationMore
}

private fun attachBindings(onNavigateToListener: NavigationView, holder: AdapterDelegateViewBindingViewHolder<Any, *>) {
    (holder.binding as ItemServiceMoreBinding).cardView.setOnClickListener { view -> onNavigationMoreClicked(onNavigateToListener, holder, view) }
    holder.bind { payloads -> bindNavigationMore(holder, payloads) }
}

private fun onNavigationMoreClicked(onNavigateToListener: NavigationView, holder: AdapterDelegateViewBindingViewHolder<Any, *>, view: View) {
    // Passes the inner Navigation, not the NavigationMore wrapper, so the listener receives the
    // same type as for plain navigation buttons.
    val service = (holder.item as NavigationMore).navigation
    onNavigateToListener.navigateTo(service)
}

private fun bindNavigationMore(holder: AdapterDelegateViewBindingViewHolder<Any, *>, payloads: List<Any>) = with(holder.binding as ItemServiceMoreBinding) {
    val navigation = (holder.item as NavigationMore).navigation
    serviceIcon.setImageResource(getIconResId(navigation))
    // The label falls back from name to the nameResId string. normalizeBrandName is applied only
    // when one of them is non-null; otherwise the text is null.
    serviceText.text = (navigation.name ?: navigation.nameResId?.let(holder::getString))
        ?.let(BrandText::normalizeBrandName)
}
