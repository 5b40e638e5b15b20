package adapters

import app.ui.adapter.ChildBirthdayTeaserDelegates
import app.obnetia.diff.ObnetiaDiffCallback
import de.calrorix.meinbudni.model.tortenia.Child
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import org.threeten.bp.LocalDate

/**
 * Single-delegate adapter; the listener receives the clicked child and its date of birth for a
 * birthday change.
 */
class ChildBirthdayAdapter(
    onChildBirthdayChangeClickListener: (Child, LocalDate?) -> Unit
) : AsyncListDifferDelegationAdapter<Any>(ObnetiaDiffCallback(), ChildBirthdayTeaserDelegates.createDelegate(onChildBirthdayChangeClickListener))
