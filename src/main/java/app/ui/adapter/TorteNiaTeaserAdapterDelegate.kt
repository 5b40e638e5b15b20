/*
 * Renders LocalTorteNiaObnetia items as a teaser card built from resource ids. The click handlers
 * and the hidden close icon are set up once when a holder is created, and bind fills in the
 * headline, description, optional image and optional button text for each item. The listener is
 * used only inside those click handlers, so the holder does not keep it as a property.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.toLowerGerman
import com.google.android.material.card.MaterialCardView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.remote.LocalTorteNiaObnetia
import de.calrorix.meinbudni.ui.main.TabListener
import ui.extensions.setTextOrGone

/**
 * Renders LocalTorteNiaObnetia items. The card and the discover button do the same thing: both
 * only call onTabReset on the shared listener.
 */
class TorteNiaTeaserAdapterDelegate(
        private val onTorteNiaTeaserClickListener: TabListener
) : AbsListItemAdapterDelegate<LocalTorteNiaObnetia, Obnetia, TorteNiaTeaserAdapterDelegate.TorteNiaViewHolder>() {

    override fun isForViewType(item: Obnetia, items: MutableList<Obnetia>, position: Int): Boolean {
        return item is LocalTorteNiaObnetia
    }

    override fun onCreateViewHolder(parent: ViewGroup): TorteNiaViewHolder {
        return TorteNiaViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.teaser_baby_club, parent, false),
                onTorteNiaTeaserClickListener)
    }

    override fun onBindViewHolder(item: LocalTorteNiaObnetia, viewHolder: TorteNiaViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    /**
     * The listener is a plain constructor parameter, captured only by the click lambdas set up in
     * init.
     */
    class TorteNiaViewHolder(view: View, onTorteNiaTeaserClickListener: TabListener) : RecyclerView.ViewHolder(view) {

        private val teaserCard: MaterialCardView = itemView.findViewById(R.id.teaserTorteNiaContentCv)
        private val headlineView: TextView = itemView.findViewById(R.id.teaserTorteNiaContentHeadlineTv)
        private val descriptionView: TextView = itemView.findViewById(R.id.teaserTorteNiaContentDescriptionTv)
        private val imageView: ImageView = itemView.findViewById(R.id.teaserTorteNiaContentIv)
        private val closeImageIv: ImageView = itemView.findViewById(R.id.teaserTorteNiaContentCloseIv)
        private val discoverBtn: Button = itemView.findViewById(R.id.teaserTorteNiaContentDiscoverBtn)

        init {
            teaserCard.setOnClickListener {
                onTorteNiaTeaserClickListener.onTabReset()
            }

            discoverBtn.setOnClickListener {
                onTorteNiaTeaserClickListener.onTabReset()
            }

            // Hidden once at creation; bind never shows it, so no row offers a close action.
            closeImageIv.visibility = View.GONE
        }

        fun bind(item: LocalTorteNiaObnetia) {
            // The subline resource fills the headline view, lowercased through toLowerGerman before
            // display.
            headlineView.text = itemView.context.getString(item.sublineResId).toLowerGerman()
            descriptionView.setText(item.textResId)

            // When imageResId is null the view keeps whatever image it already had, including one
            // left over from an earlier item.
            item.imageResId?.let {
                imageView.setImageResource(it)
            }

            // A null buttonTextResId gives null text, which hides the discover button; otherwise
            // the resolved string is shown.
            discoverBtn.setTextOrGone(item.buttonTextResId?.let { itemView.context.getString(it) })
        }
    }
}
