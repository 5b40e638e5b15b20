/*
 * Renders plain Navigation items as a single button labelled from the navigation's name. The setup
 * block of createNavigationDelegate runs once per view holder: it sets a click listener on the
 * button and registers bindNavigation. A tap forwards the currently bound Navigation to the
 * non-null NavigationView.
 */
package app.adapter2

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ServiceItemBinding
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.home.NavigationView

public fun createNavigationDelegate(onNavigateToListener: NavigationView): AdapterDelegate<List<Any>> = adapterDelegateViewBinding(
    { layoutInflater, root -> inflateBinding(layoutInflater, root) },
    { item, _, _ -> isNavigationItem(item) },
    { LayoutInflater.from(it.context) }
) { attachBindings(onNavigateToListener, this) }

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): ServiceItemBinding {
    return ServiceItemBinding.inflate(layoutInflater, root, false)
}

private fun isNavigationItem(item: Any): Boolean {
    return item is Navigation
}

private fun attachBindings(onNavigateToListener: NavigationView, holder: AdapterDelegateViewBindingViewHolder<Any, *>) {
    (holder.binding as ServiceItemBinding).button.setOnClickListener { view -> onNavigationClicked(onNavigateToListener, holder, view) }
    holder.bind { payloads -> bindNavigation(holder, payloads) }
}

private fun onNavigationClicked(onNavigateToListener: NavigationView, holder: AdapterDelegateViewBindingViewHolder<Any, *>, view: View) {
    // The cast depends on isNavigationItem having matched this holder, so holder.item is a
    // Navigation here.
    val navigation = holder.item as Navigation
    onNavigateToListener.navigateTo(navigation)
}

/**
 * The label is name when it is non-null, otherwise the string for nameResId; if both are null, the
 * button text becomes null.
 */
private fun bindNavigation(holder: AdapterDelegateViewBindingViewHolder<Any, *>, payloads: List<Any>) {
    (holder.binding as ServiceItemBinding).button.text = (holder.item as Navigation).name ?: (holder.item as Navigation).nameResId
        ?.let { resId -> holder.getString(resId) }
}
