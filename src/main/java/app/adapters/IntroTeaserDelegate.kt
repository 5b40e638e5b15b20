package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.tortenia.items.LoggedOutInfo
import app.binding.ItemTorteNiaIntroBinding
import app.deeplink.normalizeBrandName
import app.deeplink.toLowerGerman
import app.delegates.AdapterDelegate2
import app.delegates.viewbinding.ItemViewHolder
import app.delegates.viewbinding.ViewBindingAdapterDelegate
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia

/**
 * Draws the intro teaser for LoggedOutInfo items. Only fixed string resources are shown, and the
 * item's own data is never read.
 */
object IntroTeaserDelegate {
    fun createIntroTeaserDelegate(): AdapterDelegate2<List<Obnetia>> =
        ViewBindingAdapterDelegate<LoggedOutInfo, Obnetia, ItemTorteNiaIntroBinding>(
            bindingInflater = { inflater, root -> inflateIntroTeaser(inflater, root) },
            isForViewType = { item, _, _ -> item is LoggedOutInfo },
            bind = { bindIntroTeaser(this) },
            layoutInflater = { parent -> LayoutInflater.from(parent.context) }
        )

    private fun inflateIntroTeaser(layoutInflater: LayoutInflater, root: ViewGroup) =
        ItemTorteNiaIntroBinding.inflate(layoutInflater, root, false)

    private fun bindIntroTeaser(holder: ItemViewHolder<LoggedOutInfo, ItemTorteNiaIntroBinding>) {
        // The headline gets brand normalization while the subline is lowercased with
        // toLowerGerman, so the two lines are cased differently.
        holder.binding.headlineText.text = holder.getString(
            R.string.baby_club_intro_teaser_headline
        ).normalizeBrandName()
        holder.binding.sublineText.text = holder.getString(
            R.string.baby_club_intro_teaser_subline
        ).toLowerGerman()
    }
}
