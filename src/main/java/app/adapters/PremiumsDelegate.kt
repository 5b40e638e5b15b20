/*
 * Renders a TorteNiaGifts item as three gift rows plus either a register button or a partner hint.
 * The delegate inflates the layout and hands the shared register callback to each holder. Each
 * holder looks up its views once in its constructor and wires the button click in init. Every bind
 * then fills the three gift containers the same way and toggles the two footer views from the
 * login and trusted-network flags.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.galmerix.TorteNiaGifts
import app.galmerix.GiftItem
import app.deeplink.normalizeBrandName
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import ui.extensions.setTextOrGone

/**
 * Shows the three gift rows of TorteNiaGifts plus either a register button or a partner hint. One
 * register callback is shared by every holder this delegate creates.
 */
class PremiumsDelegate(
    onTorteNiaRegister: () -> Unit
) : AbsListItemAdapterDelegate<TorteNiaGifts, Obnetia, PremiumsDelegate.PremiumsViewHolder>() {
    private val onRegisterClick = onTorteNiaRegister

    override fun isForViewType(item: Obnetia, items: List<Obnetia>, position: Int): Boolean {
        return item is TorteNiaGifts
    }

    /**
     * Payloads are ignored, so each bind redraws all rows in full.
     */
    override fun onBindViewHolder(
        item: TorteNiaGifts,
        viewHolder: PremiumsViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): PremiumsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.baby_club_premiums, parent, false)

        return PremiumsViewHolder(view, onRegisterClick)
    }

    @Suppress("MagicNumber")
    class PremiumsViewHolder(
        itemView: View,
        onTorteNiaRegister: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private val onRegisterClick = onTorteNiaRegister

        private val welcomeItem =
            itemView.findViewById<ViewGroup>(R.id.torteNiaPremiumsWelcomePresentCl)
        private val couponNItem =
            itemView.findViewById<ViewGroup>(R.id.torteNiaPremiumsCouponsCl)
        private val bonusPointsItem =
            itemView.findViewById<ViewGroup>(R.id.torteNiaPremiumsBonuspointsCl)

        private val registerBtn = itemView.findViewById<Button>(R.id.torteNiaPremiumsRegisterBtn)
        private val partnerHint =
            itemView.findViewById<View>(R.id.torteNiaPremiumsRegisterPartnerHintTv)

        init {
            // Wired once per holder. The click does not depend on the bound item, so it never
            // needs rewiring on rebind.
            registerBtn.setOnClickListener { v -> onRegisterClicked(v) }
        }

        private fun onRegisterClicked(v: View) {
            onRegisterClick.invoke()
        }

        private fun bindPremiumItem(
            container: ViewGroup,
            item: GiftItem
        ) {
            // Both image views must exist in every gift container; the non-null assertions throw
            // if a layout lacks one.
            val leftImageView: ImageView = container
                .findViewById<ImageView>(R.id.torteNiaPremiumItemLeftImageIv)!!
            val rightImageView: ImageView = container
                .findViewById<ImageView>(R.id.torteNiaPremiumItemRightImageIv)!!
            val imageView: ImageView
            val dummyImageView: ImageView

            // isSwapped chooses the side: false shows the image on the left and hides the right
            // view, true does the reverse. Both visibilities are set on each bind because a
            // recycled holder may still carry the previous item's arrangement.
            if (item.isSwapped) {
                imageView = rightImageView
                dummyImageView = leftImageView
            } else {
                imageView = leftImageView
                dummyImageView = rightImageView
            }

            imageView.visibility = View.VISIBLE
            imageView.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, item.imageResId)
            )
            dummyImageView.visibility = View.GONE

            container.findViewById<TextView>(
                R.id.torteNiaPremiumItemTitleTv
            )!!.text = item.headline.normalizeBrandName()

            container.findViewById<TextView>(
                R.id.torteNiaPremiumItemDescriptionTv
            ).text = item.description

            container.findViewById<TextView>(R.id.torteNiaPremiumItemAsteriskTv)!!.setTextOrGone(
                item.asteriskText
            )
        }

        fun bind(gifts: TorteNiaGifts) {
            // Each row goes through bindPremiumItem, so the three rows use the same view ids, each
            // looked up inside its own container.
            bindPremiumItem(welcomeItem, gifts.bbgift)
            bindPremiumItem(couponNItem, gifts.coupons)
            bindPremiumItem(bonusPointsItem, gifts.bonusPoints)

            // The register button shows only when logged out on an untrusted network. With
            // isLoggedIn=false and isTrustedNetwork=true it is hidden and the partner hint shows.
            // With isLoggedIn=true both are hidden whatever the network, so at most one of the two
            // is ever visible.
            registerBtn.visibility =
                if (!gifts.isLoggedIn && !gifts.isTrustedNetwork) View.VISIBLE else View.GONE

            partnerHint.visibility =
                if (gifts.isLoggedIn || !gifts.isTrustedNetwork) View.GONE else View.VISIBLE
        }
    }
}
