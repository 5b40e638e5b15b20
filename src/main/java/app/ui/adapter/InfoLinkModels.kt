/*
 * Builds a RecyclerView adapter delegate that shows a small group title for GroupTitleSmallObnetia
 * items, with an optional info icon. The click listener is set once per view holder and reads the
 * current item only when tapped. The bind block runs on every rebind and sets the title text and
 * the icon's visibility.
 */
package app.ui.adapter

import app.binding.TeaserGroupTitleSmallBinding

import ui.adapters.ContentView

import android.view.View

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia

object InfoLinkModels {
    fun createDelegate(contentView: ContentView? = null) =
        adapterDelegateViewBinding<GroupTitleSmallObnetia, Any, TeaserGroupTitleSmallBinding>(
            { layoutInflater, root -> TeaserGroupTitleSmallBinding.inflate(layoutInflater, root, false) }
        ) {
            binding.infoIcon.setOnClickListener {
                val infoDialogData = item.infoDialogData
                if (infoDialogData != null && infoDialogData.hasDescription() && contentView != null) {
                    contentView.showInfoDialog(infoDialogData, item.infoLinkClickTrackingMetaData)
                }
            }

            bind {
                // An explicit title takes precedence over the resource id. If both are null, the
                // text is set to null and titleFormatter is not called.
                val title: String? = item.title ?: item.titleResId?.let { context.getString(it) }
                binding.titleText.text = title?.let(item.titleFormatter)
                val infoDialogData = item.infoDialogData
                binding.infoIcon.visibility =
                    if (infoDialogData != null && infoDialogData.hasDescription()) View.VISIBLE else View.GONE
            }
        }
}
