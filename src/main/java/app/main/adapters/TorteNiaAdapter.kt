package app.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.TorteNiaDelegates
import app.ui.adapter.TorteNiaTeaserDelegate
import app.ui.adapter.FilterDelegates
import de.calrorix.meinbudni.ui.main.TabListener

/**
 * Delegates are registered under explicit view-type keys; each key has to stay unique inside this
 * adapter.
 */
class TorteNiaAdapter(onTorteNiaTeaserClickListener: TabListener) : AsyncListDifferDelegationAdapter<Any>(ObnetiaDiffCallback()) {
    init {
        delegatesManager.apply {
            addDelegate(2, FilterDelegates.filterDelegate())
            addDelegate(90, TorteNiaDelegates.torteNiaDelegate())
            // The teaser delegate is the only one here that gets the tab listener.
            addDelegate(60, TorteNiaTeaserDelegate(onTorteNiaTeaserClickListener))
        }
    }
}
