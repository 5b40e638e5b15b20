package adapters

import android.view.View
import app.ui.adapter.childBirthdayAdapterDelegate
import app.obnetia.diff.ObnetiaDiffCallback
import de.calrorix.meinbudni.model.common.Obnetia
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * Single-delegate adapter; the listener receives the clicked view and its item for a birthday
 * change.
 */
class ChildBirthdayAdapter(
    onChildBirthdayChangeClickListener: (View, Obnetia) -> Unit
) : AsyncListDifferDelegationAdapter<Any>(ObnetiaDiffCallback(), childBirthdayAdapterDelegate(onChildBirthdayChangeClickListener))
