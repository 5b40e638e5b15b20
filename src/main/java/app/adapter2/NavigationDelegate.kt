package app.adapter2

import W2.c_2
import X2.a_2
import X2.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ServiceItemBinding
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.home.NavigationView

/**
 * Delegate for Navigation items. Only the button gets a click listener, so taps elsewhere in the
 * row do nothing.
 */
public fun createNavigationDelegate(onNavigateToListener: NavigationView): c_2<Any> = b_2(
    { layoutInflater, root -> inflateBinding(layoutInflater, root) },
    { item, _, _ -> isNavigationItem(item) },
    { holder -> attachBindings(onNavigateToListener, holder) },
    { LayoutInflater.from(it.context) }
)

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): ServiceItemBinding {
    // Passing false keeps the view out of root. Root only supplies layout params, and RecyclerView
    // attaches item views itself.
    return ServiceItemBinding.inflate(layoutInflater, root, false)
}

private fun isNavigationItem(item: Any): Boolean {
    return item is Navigation
}

private fun attachBindings(onNavigateToListener: NavigationView, holder: a_2<Any>) {
    (holder.c() as ServiceItemBinding).button.setOnClickListener { view -> onNavigationClicked(onNavigateToListener, holder, view) }
    holder.b { payloads -> bindNavigation(holder, payloads) }
}

private fun onNavigationClicked(onNavigateToListener: NavigationView, holder: a_2<Any>, view: View) {
    val navigation = holder.e() as Navigation
    onNavigateToListener.navigateTo(navigation)
}

/**
 * A non-null name wins over nameResId. If both are null, the button text is set to null and shows
 * empty.
 */
private fun bindNavigation(holder: a_2<Any>, payloads: List<Any>) {
    (holder.c() as ServiceItemBinding).button.text = (holder.e() as Navigation).name ?: (holder.e() as Navigation).nameResId
        ?.let { resId -> holder.f(resId) }
}
