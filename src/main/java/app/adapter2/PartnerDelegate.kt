/*
 * Renders a PartnerModule item as a row with a button and a nested RecyclerView of partner
 * teasers. createDelegate captures the click listeners and the Glide RequestManager. setupBinding
 * runs once per view holder, builds the nested PartnerAdapter and wires the button and list, while
 * its bind block only hands the current item's partners to that adapter.
 */
package app.adapter2

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import app.binding.ItemServicePartnerModuleBinding
import app.decoration2.EdgeSpacingDecoration
import app.main.adapters.PartnerAdapter
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import app.obnetia.model.PartnerModule
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.main.PartnerClickListener

fun createDelegate(
    onPartnerTeaserClickListener: PartnerClickListener,
    onAllPartnersClickListener: (navigation: Navigation) -> Unit,
    glideRequests: RequestManager
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<PartnerModule, Any, ItemServicePartnerModuleBinding>(
    ::inflateBinding,
    { item, _, _ -> item is PartnerModule },
    PartnerInflater
) {
        setupBinding(
            onPartnerTeaserClickListener,
            glideRequests,
            onAllPartnersClickListener,
            this
        )
    }

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    ItemServicePartnerModuleBinding.inflate(layoutInflater, root, false)

private fun setupBinding(
    partnerClickListener: PartnerClickListener,
    glideRequests: RequestManager,
    onAllPartnersClickListener: (navigation: Navigation) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<PartnerModule, ItemServicePartnerModuleBinding>
) {
    // Created once per view holder and kept across rebinds, so each bind only swaps the adapter's
    // items.
    val adapter = PartnerAdapter(partnerClickListener, glideRequests)
    // holder.item is read when the button is clicked, not when this listener is set, so the
    // navigation comes from whichever item is bound at that moment.
    holder.binding.moduleBtn.setOnClickListener { onAllPartnersClickListener(holder.item.navigation) }
    with(holder.binding.moduleRv) {
        this.adapter = adapter
        // With change animations off, a partner entry that is notified as changed is redrawn in
        // place instead of crossfading.
        itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        // Added once per holder; adding it inside bind would stack another decoration on every
        // rebind.
        addItemDecoration(EdgeSpacingDecoration(resources, R.dimen.teaser_margin, R.dimen.teaser_margin))
    }
    holder.bind {
        @Suppress("UNCHECKED_CAST")
        adapter.items = holder.item.partners as List<Any>
    }
}

private object PartnerInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
