/*
 * Binds a category header TextView, taking its color from the shopping list DAO reached through
 * the application component and its text from gigaCategory.name.
 */
package app.startpage.models

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.Optional
import de.calrorix.meinbudni.model.common.remote.GigaCategory

@EpoxyModelClass // the layout is getDefaultLayout()'s: R ids are no constants here
abstract class GigaCategoryModel : EpoxyModel<TextView>() {

    @EpoxyAttribute
    lateinit var text: String

    @EpoxyAttribute
    @set:JvmName("gigaCategory")
    lateinit var gigaCategory: GigaCategory

    @EpoxyAttribute
    @set:JvmName("freeText")
    lateinit var freeText: Optional<Boolean>

    override fun bind(view: TextView) {
        view.bindText()
    }

    private fun TextView.bindText() {
        // The color is looked up by the category identifier and by whether freeText holds true. A
        // false or absent value is passed as false.
        setTextColor(
            BelreniaApplication.appComponent.shoppingListDao.getCategoryColor(
                context,
                gigaCategory.identifier,
                freeText.value == true
            )
        )
        // The shown label is the category's name, taken from gigaCategory.
        this.text = gigaCategory.name
    }

    override fun getDefaultLayout(): Int = R.layout.shopping_list_category_item
}
