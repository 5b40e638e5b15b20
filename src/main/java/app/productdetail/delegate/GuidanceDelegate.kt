/*
 * Renders a Guidance item as a tappable icon whose image depends on its selected flag. create
 * limits the delegate to Guidance items. setUpView attaches the click listener once per holder,
 * loads icons through Glide on each bind and clears the Glide target when the view is recycled.
 * The click handler reads the holder's current item at tap time, so after a rebind it reports the
 * newly bound Guidance.
 */
package app.productdetail.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemSustainableGuidanceBinding
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.model.startpage.remote.Guidance
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ui.extensions.applyErrorPlaceholder

object GuidanceDelegate {
    fun create(glide: RequestManager, onGuidanceClickedListener: (Guidance) -> Unit) = adapterDelegateViewBinding(
        { layoutInflater, root -> ItemSustainableGuidanceBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is Guidance },
        GuidanceInflater
    ) { setUpView(onGuidanceClickedListener, glide, this) }

    private fun setUpView(
        onGuidanceClickedListener: (Guidance) -> Unit,
        glide: RequestManager,
        delegate: AdapterDelegateViewBindingViewHolder<Any, *>
    ) {
        // Set once per holder rather than per bind, so it must not capture the item; the item is
        // looked up when the tap happens.
        delegate.itemBindingAs<ItemSustainableGuidanceBinding>().image.setOnClickListener {
            onGuidanceClicked(onGuidanceClickedListener, delegate, it)
        }

        delegate.bind {
            bindGuidance(delegate, glide)
        }

        delegate.onViewRecycled {
            clearImage(glide, delegate)
        }
    }

    private fun onGuidanceClicked(
        onGuidanceClickedListener: (Guidance) -> Unit,
        delegate: AdapterDelegateViewBindingViewHolder<Any, *>,
        view: View,
    ) {
        // The item type is inferred from the listener's parameter, so itemAs returns the bound
        // item as a Guidance.
        onGuidanceClickedListener(delegate.itemAs())
    }

    private fun bindGuidance(delegate: AdapterDelegateViewBindingViewHolder<Any, *>, glide: RequestManager) {
        val guidance = delegate.itemAs<Guidance>()

        // When selected is true, activeIcon is shown and icon is preloaded; when false the two
        // swap roles. A null icon gives a null URL, which still goes to Glide.
        val iconActiveSrc = (if (guidance.selected) guidance.activeIcon else guidance.icon)?.url
        val iconInactiveSrc = (if (guidance.selected) guidance.icon else guidance.activeIcon)?.url

        glide.load(iconActiveSrc)
            .applyErrorPlaceholder()
            .into(delegate.itemBindingAs<ItemSustainableGuidanceBinding>().image)

        // preload the icon of the other selection state
        glide.load(iconInactiveSrc).preload()
    }

    /**
     * Clearing on recycle cancels a pending load, so a slow request cannot fill a view that has
     * already been rebound to another item.
     */
    private fun clearImage(glide: RequestManager, delegate: AdapterDelegateViewBindingViewHolder<Any, *>) {
        glide.clear(delegate.itemBindingAs<ItemSustainableGuidanceBinding>().image)
    }

    object GuidanceInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
