/*
 * Builds a list delegate that shows a child's birthday teaser for ChildObnetia items and reports
 * taps back to the caller. Click handling is wired once per view holder, while bindItem fills the
 * date, icon, title and edit icon on every bind. Both paths get the date from
 * TorteNiaState.dateOfBirthOf with the child and its state, so the listener receives the same date
 * that is shown.
 */
package app.ui.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import app.tortenia.TorteNiaState
import app.tortenia.ChildObnetia
import app.binding.TeaserChildBinding
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.rest.gson.LocalDateSerializer
import de.calrorix.meinbudni.model.tortenia.Child
import de.calrorix.meinbudni.model.tortenia.ChildType
import de.calrorix.meinbudni.model.budnicard.Gender
import de.calrorix.meinbudni.model.common.Obnetia
import org.threeten.bp.LocalDate

object ChildBirthdayTeaserDelegates {

    /**
     * Initializes a delegate for displaying and handling [ChildObnetia] items.
     *
     * @param childBirthdayChangeListener Listener which is invoked when the user clicks on a
     * [ChildObnetia] whose state is not [TorteNiaState.CommitRunning].
     * Gets a [Child] and its date of birth as arguments.
     */
    fun createDelegate(childBirthdayChangeListener: (Child, LocalDate?) -> Unit): AdapterDelegate<List<Obnetia>> {
        return adapterDelegateViewBinding<ChildObnetia, Obnetia, TeaserChildBinding>(
            /* inflateBinding = */ { layoutInflater, root ->
                TeaserChildBinding.inflate(layoutInflater, root, false)
            },
            /* isForItem = */ { item, _, _ ->
                item is ChildObnetia
            },
            /* layoutInflater = */ { parent ->
                LayoutInflater.from(parent.context)
            },
            /* setupBinding = */ {
                // The listener is set once per view holder and reads the holder's item at tap
                // time, so a recycled row reports the item currently bound to it.
                itemView.setOnClickListener {
                    onItemClick(this, childBirthdayChangeListener, it)
                }

                // Runs on every bind; the payload list is passed on but not used, so each bind
                // redraws all fields.
                bind { bindItem(this, it) }
            }
        )
    }

    private fun onItemClick(holder: AdapterDelegateViewBindingViewHolder<ChildObnetia, TeaserChildBinding>, childBirthdayChangeListener: (Child, LocalDate?) -> Unit, view: View) {
        val item = holder.item as ChildObnetia
        // Taps during TorteNiaState.CommitRunning are dropped, which matches the edit icon being
        // disabled in that state by bindItem.
        val clickableItem = item.takeIf { it.state !is TorteNiaState.CommitRunning }
        if (clickableItem != null) {
            val dateOfBirth = TorteNiaState.dateOfBirthOf(clickableItem.child, clickableItem.state)
            childBirthdayChangeListener.invoke(clickableItem.child, dateOfBirth)
        }
    }

    private fun bindItem(holder: AdapterDelegateViewBindingViewHolder<ChildObnetia, TeaserChildBinding>, it: List<*>) {
        val binding = holder.binding
        val item = holder.item as ChildObnetia

        val dateOfBirth = TorteNiaState.dateOfBirthOf(item.child, item.state)

        // A null date sets null text, which leaves the field empty.
        binding.teaserChildBirthdayTv.text = dateOfBirth?.format(LocalDateSerializer.DATE_FORMATTER)

        // A PREGNANCY child gets the birthdate icon and the future title; every other type gets
        // the parents icon and the past title.
        val isChildFuture = item.child.type == ChildType.PREGNANCY
        val imageResId = when (isChildFuture) {
            true -> R.drawable.ic_birthdate
            false -> R.drawable.ic_parents
        }
        binding.teaserChildImageIv.setImageResource(imageResId)

        val teaserTitleResId = when (isChildFuture) {
            true -> R.string.child_teaser_birthday_future
            false -> R.string.child_teaser_birthday_past
        }

        // Any gender other than MALE, including null, picks the female parent label.
        val gender = when (item.userGender == Gender.MALE) {
            true -> R.string.baby_parent_male
            false -> R.string.baby_parent_female
        }

        val childLabel = holder.getString(gender)
        // The parent label fills the placeholder of the chosen title string.
        binding.teaserChildTitleTv.text = holder.getString(teaserTitleResId, childLabel)

        binding.teaserChildBirthdayEditIv.apply {
            // Partner card users get no edit icon at all; other users see it, disabled while a
            // commit runs.
            visibility = if (item.isPartnerCardUser) View.GONE else View.VISIBLE

            val isDateEditable = item.state !is TorteNiaState.CommitRunning
            isEnabled = isDateEditable
        }
    }
}
