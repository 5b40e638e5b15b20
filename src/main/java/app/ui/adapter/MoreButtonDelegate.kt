/*
 * Builds an adapter delegate for MoreButtonObnetia items that renders one button. The button's
 * label is derived from the item's navigation, and a click passes that navigation to the supplied
 * NavigationView. Binding is inflated with a LayoutInflater from MoreButtonInflater. The bindView
 * block runs once per created holder to attach the click listener, and the bind callback it
 * registers sets the label again each time a new item is bound.
 */
package app.ui.adapter

import app.binding.MoreButtonBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import de.calrorix.meinbudni.model.common.MoreButtonObnetia
import de.calrorix.meinbudni.ui.home.NavigationView

/**
 * Delegate to show a button with a textual title
 * Clicking the button navigates to the teaser's navigation
 */
object MoreButtonDelegate {

    fun createDelegate(onNavigateToListener: NavigationView): AdapterDelegate<List<Any>> {
        val inflate: (LayoutInflater, ViewGroup) -> MoreButtonBinding =
            { layoutInflater: LayoutInflater, viewGroup: ViewGroup -> this.inflate(layoutInflater, viewGroup) }

        // The click listener reads item when clicked rather than capturing an item here.
        val bindView: AdapterDelegateViewBindingViewHolder<MoreButtonObnetia, MoreButtonBinding>.() -> Unit = {
            (binding as MoreButtonBinding).moreButton.setOnClickListener { onClick(onNavigateToListener) }
            // runs on every bind of an item
            bind { bind() }
        }
        return adapterDelegateViewBinding<MoreButtonObnetia, Any, MoreButtonBinding>(
            inflate,
            { item, _, _ -> item is MoreButtonObnetia },
            MoreButtonInflater::createInflater,
            bindView
        )
    }

    private fun inflate(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): MoreButtonBinding {
        return MoreButtonBinding.inflate(layoutInflater, viewGroup, false)
    }

    private fun AdapterDelegateViewBindingViewHolder<MoreButtonObnetia, MoreButtonBinding>.onClick(onNavigateToListener: NavigationView) {
        // The item's navigation is passed on unchanged, including when it is null.
        onNavigateToListener.navigateTo((item as MoreButtonObnetia).navigation)
    }

    private fun AdapterDelegateViewBindingViewHolder<MoreButtonObnetia, MoreButtonBinding>.bind() {
        val viewBinding = binding as MoreButtonBinding
        // An explicit name wins over the resource id. For example, a null name with a nameResId
        // set shows that string resource, while a null navigation or two null fields sets the text
        // to null, which leaves the button without a label.
        viewBinding.moreButton.text = (item as MoreButtonObnetia).navigation?.name ?: (item as MoreButtonObnetia).navigation?.nameResId?.let { getString(it) }
    }
}
