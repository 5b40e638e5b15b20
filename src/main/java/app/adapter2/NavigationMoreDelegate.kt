package app.adapter2

import W2.c_2
import X2.a_2
import X2.b_2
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
 * Both advantages types share one icon. Every type not listed gets BrandText's fallback resource.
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

internal fun createNavigationMoreDelegate(onNavigateToListener: NavigationView): c_2<Any> = b_2(
    { layoutInflater, root -> inflateBinding(layoutInflater, root) },
    { item, _, _ -> isNavigationMoreItem(item) },
    { holder -> attachBindings(onNavigateToListener, holder) },
    { LayoutInflater.from(it.context) }
)

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): ItemServiceMoreBinding {
    return ItemServiceMoreBinding.inflate(layoutInflater, root, false)
}

private fun isNavigationMoreItem(item: Any): Boolean {
    return item is NavigationMore
}

private fun attachBindings(onNavigateToListener: NavigationView, holder: a_2<Any>) {
    (holder.c() as ItemServiceMoreBinding).cardView.setOnClickListener { view -> onNavigationMoreClicked(onNavigateToListener, holder, view) }
    holder.b { payloads -> bindNavigationMore(holder, payloads) }
}

private fun onNavigationMoreClicked(onNavigateToListener: NavigationView, holder: a_2<Any>, view: View) {
    val service = (holder.e() as NavigationMore).navigation
    onNavigateToListener.navigateTo(service)
}

private fun bindNavigationMore(holder: a_2<Any>, payloads: List<Any>) = with(holder.c() as ItemServiceMoreBinding) {
    val navigation = (holder.e() as NavigationMore).navigation
    // The icon is set on every bind, so a recycled view always shows the icon for its current
    // type.
    serviceIcon.setImageResource(getIconResId(navigation))
    // A non-null name wins over nameResId. Only non-null text goes through normalizeBrandName;
    // null leaves the text empty.
    serviceText.text = (navigation.name ?: navigation.nameResId?.let(holder::f))
        ?.let(BrandText::normalizeBrandName)
}
