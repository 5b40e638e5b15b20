/*
 * Builds a list of group titles, bullet points and TorteNia teasers, in which only teaser taps
 * reach the given TabListener.
 */
package app.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.TorteNiaTeaserAdapterDelegate
import app.ui.adapter.FilterDelegates
import app.ui.adapter.createBulletPointDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import de.calrorix.meinbudni.ui.main.TabListener

class TorteNiaAdapter(onTorteNiaTeaserClickListener: TabListener) : AsyncListDifferDelegationAdapter<Any>(ObnetiaDiffCallback()) {
    init {
        // The delegates are registered under the fixed view types 2, 90 and 60. The two casts only
        // widen each delegate's item type to List<Any>, and they are unchecked at compile time.
        delegatesManager.apply {
            addDelegate(2, FilterDelegates.createGroupTitleDelegate())
            @Suppress("UNCHECKED_CAST")
            addDelegate(90, createBulletPointDelegate() as AdapterDelegate<List<Any>>)
            @Suppress("UNCHECKED_CAST")
            addDelegate(60, TorteNiaTeaserAdapterDelegate(onTorteNiaTeaserClickListener) as AdapterDelegate<List<Any>>)
        }
    }
}
