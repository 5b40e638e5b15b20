/*
 * Builds the delegate for group title rows, each showing a title with top padding and an info icon
 * that can open a dialog. createGroupTitleDelegate matches GroupTitleObnetia items.
 * setupGroupTitleHolder runs once for each created holder: it attaches the icon's click handler
 * and registers bindGroupTitle for every bind. Both the handler and the binder read holder.item,
 * so a tap acts on the row currently shown. The optional contentView given at creation is shared
 * by every holder this delegate creates.
 */
package app.ui.adapter

import app.binding.TeaserGroupTitleBinding
import app.deeplink.BrandText
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import ui.adapters.ContentView

object FilterDelegates {
    /**
     * The group title row. Without a ContentView the info icon can still show, but tapping it does nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun createGroupTitleDelegate(contentView: ContentView? = null): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<GroupTitleObnetia, Any, TeaserGroupTitleBinding>(
            ::inflateGroupTitle,
            { teaser, _, _ -> teaser is GroupTitleObnetia },
            GroupTitleInflater
        ) { setupGroupTitleHolder(contentView, this) }
    }

    private fun inflateGroupTitle(layoutInflater: LayoutInflater, root: ViewGroup): TeaserGroupTitleBinding {
        return TeaserGroupTitleBinding.inflate(layoutInflater, root, /* attachToRoot = */ false)
    }

    private fun setupGroupTitleHolder(
        contentView: ContentView?,
        holder: AdapterDelegateViewBindingViewHolder<GroupTitleObnetia, TeaserGroupTitleBinding>
    ) {
        // The click handler is set once per holder, not on each bind. Since it reads the item only
        // at tap time, it stays correct after the holder is recycled.
        holder.binding.linkIcon.setOnClickListener { view -> onGroupTitleInfoClick(holder, contentView, /* view = */ view) }
        holder.bind { payloads -> bindGroupTitle(holder, payloads) }
    }

    private fun onGroupTitleInfoClick(
        holder: AdapterDelegateViewBindingViewHolder<GroupTitleObnetia, TeaserGroupTitleBinding>,
        contentView: ContentView?,
        view: View
    ) {
        val infoDialogData = holder.item.infoDialogData
        // The dialog opens only when dialog data is present, it has a description and a
        // ContentView was given. In every other case the tap is ignored.
        if (infoDialogData != null && infoDialogData.hasDescription() && contentView != null) {
            contentView.showInfoDialog(infoDialogData, holder.item.infoLinkClickTrackingMetaData)
        }
    }

    private fun bindGroupTitle(holder: AdapterDelegateViewBindingViewHolder<GroupTitleObnetia, TeaserGroupTitleBinding>, payloads: List<Any>) {
        val titleText = holder.binding.titleText
        // An explicit title string wins. Otherwise the string resource id is looked up, and if
        // both are null the text ends up null. Example: title null and titleResId set gives the
        // resource string, which is then normalized.
        var title = holder.item.title
        if (title == null) {
            val titleResId = holder.item.titleResId
            if (titleResId != null) {
                title = titleText.context.getString(titleResId)
            } else {
                title = null
            }
        }
        // Both title sources pass through the same normalization. A null title clears any text
        // left over from a recycled row.
        titleText.text = if (title != null) BrandText.normalizeBrandName(title) else null

        // Only the top padding comes from the item. Left, right and bottom are always set to 0,
        // which replaces any padding the layout defined.
        titleText.setPadding(0, /* top = */ holder.item.extraPadding, 0, 0)

        val linkIcon = holder.binding.linkIcon
        val infoDialogData = holder.item.infoDialogData
        // Uses the same check as the click handler. GONE rather than INVISIBLE means the icon
        // takes up no space when there is nothing to show.
        linkIcon.visibility = if (infoDialogData != null && infoDialogData.hasDescription()) View.VISIBLE else View.GONE
    }

    private object GroupTitleInflater : (ViewGroup) -> LayoutInflater {

        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
