/*
 * Builds the delegate for LocalContentObnetia items, whose texts and image all come from resource
 * ids. The click listener and the three-line headline limit are set once per created row, and bind
 * fills the views for each item.
 */
package app.ui.adapter

import app.binding.TeaserContentBinding
import app.deeplink.normalizeBrandName
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.remote.LocalContentObnetia
import ui.extensions.setTextResOrGone

fun createLocalContentDelegate(
        onLocalContentTeaserClickListener: () -> Unit
) = adapterDelegateViewBinding<LocalContentObnetia, Obnetia, TeaserContentBinding>(
        { layoutInflater, root -> TeaserContentBinding.inflate(layoutInflater, root, false) }
) {
    // The listener gets no item, so every local content row triggers the same action.
    itemView.setOnClickListener { onLocalContentTeaserClickListener() }

    // local content headlines should allow up to 3 lines
    binding.headlineText.maxLines = 3

    bind {
        // Only the headline goes through normalizeBrandName; the description is set straight from
        // its resource.
        binding.headlineText.text = getString(item.headlineResId).normalizeBrandName()
        binding.descriptionText.setText(item.descriptionResId)
        // The asterisk view is hidden when the item has no asterisk resource.
        binding.asteriskText.setTextResOrGone(item.asteriskResId)
        binding.imageView.setImageResource(item.imageResId)
    }
}
