/*
 * Lists mixed rows through four adapter delegates, each rendering the items it accepts. The
 * navigation view may be null, and it is handed to both contact delegates.
 */
package adapters

import app.adapter2.createContactDelegate
import app.adapter2.createInfoDelegate
import app.adapter2.createInfoHeaderDelegate
import app.adapter2.singleContactAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import de.calrorix.meinbudni.ui.home.NavigationView

/**
 * The imprint and contact pages: header, info rows, contacts. Mail, phone and link taps go to the
 * navigation view. Setting the items redraws the list at once.
 */
class ImprintContactAdapter(navigationView: NavigationView?) : ListDelegationAdapter<List<Any>>(
    createInfoHeaderDelegate(),
    createInfoDelegate(),
    singleContactAdapterDelegate(navigationView),
    createContactDelegate(navigationView),
) {

    override fun setItems(items: List<Any>?) {
        // The base class only stores the list, so the notify after it is what refreshes the rows.
        super.setItems(items)
        notifyDataSetChanged()
    }
}
