/*
 * Assembles a diffing RecyclerView adapter from four delegates, each claiming items by type. List
 * updates are diffed off the main thread through ObnetiaDiffCallback.
 */
package shoppinglist.ui

import app.config.UserSettings
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.FilterDelegates
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import de.calrorix.meinbudni.ui.shoppinglist.LoadingView

class ShoppingListParticipantAdapter(
    shoppingListEventListener: LoadingView.ActionView,
    userSettings: UserSettings
) : AsyncListDifferDelegationAdapter<Any>(
    ObnetiaDiffCallback(),
    FilterDelegates.createGroupTitleDelegate(),
    createInviteDelegate(shoppingListEventListener),
    createOptionDelegate(shoppingListEventListener),
    createParticipantDelegate(userSettings))
