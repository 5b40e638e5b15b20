/*
 * Builds an info row directly from a listener and a nullable message, without Epoxy attributes.
 * Both values go into the holder at creation, and all setup happens in bindView, since there is no
 * bind override.
 */
package app.startpage.models

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListCallbacks

class PeldaRelInfoModel(
    private val peldaRelListener: ShoppingListCallbacks,
    private val message: String?
) : EpoxyModelWithHolder<PeldaRelInfoModel.PeldaRelInfoHolder>() {
    override fun createNewHolder(parent: ViewParent): PeldaRelInfoHolder =
        PeldaRelInfoHolder(peldaRelListener, message)

    override fun getDefaultLayout(): Int = R.layout.click_and_reserve_info

    class PeldaRelInfoHolder(
        private val listener: ShoppingListCallbacks,
        private val message: String?
    ) : EpoxyHolder() {
        override fun bindView(itemView: View) {
            // The !! throws if the layout lacks this id. A tap calls showEmptyState.
            itemView.findViewById<View>(R.id.click_and_reserve_info_btn)!!.setOnClickListener {
                listener.showEmptyState()
            }

            // A null message becomes an empty string before formatting. The formatted string is
            // then parsed as HTML in legacy mode, so markup in it renders as styled text.
            itemView.findViewById<TextView>(R.id.click_and_reserve_message_tv)!!.text =
                HtmlCompat.fromHtml(
                    itemView.context.getString(
                        R.string.click_and_reserve_info_msg,
                        message ?: ""
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        }
    }
}
