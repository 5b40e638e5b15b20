/*
 * Builds a list adapter delegate that fills an event teaser on each bind with the date range,
 * title, teaser text and HTML body.
 */
package app.adapter2

import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import app.binding.TeaserEventDetailBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.model.service.remote.Event
import app.deeplink.TextFormats
import ui.extensions.setTextOrGone

fun createEventTeaserDelegate() = adapterDelegateViewBinding<Event, Any, TeaserEventDetailBinding>(
    { layoutInflater, root -> TeaserEventDetailBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        fun updateTeaser() {
            val timestampText = TextFormats.formatDateRange(item.startDateTime, item.endDateTime)
            binding.dateText.setTextOrGone(timestampText)
            binding.titleText.text = item.title
            binding.teaserText.setTextOrGone(item.teaser)
            // Flag 0 is the legacy parsing mode, so the body's markup and links become spans.
            binding.descriptionText.text = HtmlCompat.fromHtml(item.body, 0)
            // Without this movement method, the link spans from the HTML body would not react to
            // taps.
            binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
        }

        updateTeaser()
    }
}
