/*
 * Fills a bare TextView with an empty-list message chosen by login state.
 */
package app.startpage.models

import android.annotation.SuppressLint
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.Optional

@EpoxyModelClass // the layout is getDefaultLayout()'s: R ids are no constants here
@SuppressLint("NonConstantResourceId")
abstract class EmptyShoppingListModel : EpoxyModel<TextView>() {

    @EpoxyAttribute
    lateinit var loggedIn: Optional<Boolean>

    override fun bind(view: TextView) {
        view.bindText()
    }

    private fun TextView.bindText() {
        setText(
            when (loggedIn.value) {
                true -> R.string.shopping_list_empty_logged_in
                else -> R.string.shopping_list_empty_logged_out
            }
        )
    }

    override fun getDefaultLayout(): Int = R.layout.teaser_empty_shopping_list
}
