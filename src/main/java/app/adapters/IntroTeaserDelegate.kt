/*
 * Builds the intro teaser row shown for LoggedOutInfo items. Its headline and subline come only
 * from string resources and are set once when the holder is created. No bind callback is
 * registered, so the item's own data is never read and rebinding leaves the texts unchanged.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.galmerix.LoggedOutInfo
import app.binding.ItemTorteNiaIntroBinding
import app.deeplink.normalizeBrandName
import app.deeplink.toLowerGerman
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia

object IntroTeaserDelegate {
    fun createIntroTeaserDelegate(): AdapterDelegate<List<Obnetia>> =
        adapterDelegateViewBinding<LoggedOutInfo, Obnetia, ItemTorteNiaIntroBinding>(
            { inflater, root -> inflateIntroTeaser(inflater, root) },
            { item, _, _ -> item is LoggedOutInfo },
            { parent -> LayoutInflater.from(parent.context) }
        ) { bindIntroTeaser(this) }

    private fun inflateIntroTeaser(layoutInflater: LayoutInflater, root: ViewGroup) =
        ItemTorteNiaIntroBinding.inflate(layoutInflater, root, false)

    private fun bindIntroTeaser(holder: AdapterDelegateViewBindingViewHolder<LoggedOutInfo, ItemTorteNiaIntroBinding>) {
        holder.binding.headlineText.text = holder.getString(
            R.string.baby_club_intro_teaser_headline
        ).normalizeBrandName()
        // Unlike the headline, the subline is passed through toLowerGerman rather than
        // normalizeBrandName.
        holder.binding.sublineText.text = holder.getString(
            R.string.baby_club_intro_teaser_subline
        ).toLowerGerman()
    }
}
