/*
 * Shows a switch row whose text comes from a branded string resource. The holder binds the view
 * once and sends every checked change to the listener's showError.
 */
package app.startpage.models

import android.view.View
import android.view.ViewParent
import app.binding.SwitchBinding
import app.deeplink.BrandText.setBrandedText
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.shoppinglist.LoadingView.ErrorLoadingView

@EpoxyModelClass // the layout is getDefaultLayout()'s: R ids are no constants here
abstract class CheckedCategoryModel : EpoxyModelWithHolder<CheckedCategoryModel.CheckedCategoryHolder>() {

    @EpoxyAttribute
    lateinit var label: String

    @EpoxyAttribute
    @set:JvmName("visibility") @get:JvmName("visibility")
    lateinit var visibility: ListItemVisibility

    /**
     * This must be set before createNewHolder, which passes it into the holder that keeps it for
     * the view's lifetime.
     */
    @EpoxyAttribute
    @set:JvmName("listListener")
    lateinit var listListener: ErrorLoadingView

    override fun createNewHolder(parent: ViewParent) = CheckedCategoryHolder(listListener)

    override fun getDefaultLayout(): Int = R.layout.shopping_list_category_checked_item

    class CheckedCategoryHolder(private val listener: ErrorLoadingView) : EpoxyHolder() {
        override fun bindView(itemView: View) {
            with(SwitchBinding.bind(itemView)) {
                switchView.apply {
                    setBrandedText(R.string.shopping_list_checked_category)
                    // The listener fires on every toggle, on or off, because isChecked is never
                    // read.
                    setOnCheckedChangeListener { _, isChecked ->
                        listener.showError()
                    }
                }
            }
        }
    }

    /**
     * These are the values that the visibility attribute can hold.
     */
    enum class ListItemVisibility {
        SHOWN, HIDDEN
    }
}
