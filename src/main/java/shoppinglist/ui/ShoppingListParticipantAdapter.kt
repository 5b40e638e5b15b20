package shoppinglist.ui

import app.config.UserSettings
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.createFilterDelegate
import app.ui.adapter.delegate.AsyncDelegateAdapter
import de.calrorix.meinbudni.ui.shoppinglist.LoadingView

/**
 * The invite and option delegates share one listener. Rows are matched through each item's
 * areItemsTheSame.
 */
class ShoppingListParticipantAdapter(
    shoppingListEventListener: LoadingView.ActionView,
    userSettings: UserSettings
) : AsyncDelegateAdapter(
    ObnetiaDiffCallback(),
    createFilterDelegate(),
    createInviteDelegate(shoppingListEventListener),
    createOptionDelegate(shoppingListEventListener),
    createParticipantDelegate(userSettings))
