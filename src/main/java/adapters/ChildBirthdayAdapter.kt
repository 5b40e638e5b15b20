package adapters

import app.ui.adapter.ChildBirthdayTeaserDelegates
import app.obnetia.diff.ObnetiaDiffCallback
import de.calrorix.meinbudni.model.tortenia.Child
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import org.threeten.bp.LocalDate

/**
 * Single-delegate adapter; the listener receives the clicked child and its date of birth for a
 * birthday change. The delegate is typed for lists of Obnetia, which every item here is.
 */
@Suppress("UNCHECKED_CAST")
class ChildBirthdayAdapter(
    onChildBirthdayChangeClickListener: (Child, LocalDate?) -> Unit
) : AsyncListDifferDelegationAdapter<Any>(ObnetiaDiffCallback(), ChildBirthdayTeaserDelegates.createDelegate(onChildBirthdayChangeClickListener) as AdapterDelegate<List<Any>>)
