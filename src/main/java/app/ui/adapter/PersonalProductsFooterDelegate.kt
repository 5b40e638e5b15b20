/*
 * Shows a PersonalProductsFooter as a button whose text is the footer's title and whose click asks
 * a ReloadListener to reload. The delegate passes its listener into each view holder, which wires
 * up the click once when the holder is created. Binding only updates the button text.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.PersonalProductsFooter
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.ui.home.ReloadListener

/**
 * AdapterDelegate for the PersonalProductsFooter [PersonalProductsFooter]
 */
class PersonalProductsFooterDelegate(private val listener: ReloadListener?) :
    AbsListItemAdapterDelegate<PersonalProductsFooter, Obnetia, PersonalProductsFooterDelegate.PersonalProductsFooterViewHolder>() {


    override fun isForViewType(item: Obnetia, items: MutableList<Obnetia>, position: Int): Boolean {
        return item is PersonalProductsFooter
    }

    /**
     * Each rebind overwrites the button text, so a recycled holder shows the new footer's title.
     */
    override fun onBindViewHolder(item: PersonalProductsFooter, holder: PersonalProductsFooterViewHolder, payloads: MutableList<Any>) {
        holder.setTitle(item.title);
    }

    override fun onCreateViewHolder(parent: ViewGroup): PersonalProductsFooterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_personal_products_footer, parent, false)
        return PersonalProductsFooterViewHolder(view, listener)
    }

    class PersonalProductsFooterViewHolder(itemView: View, listener: ReloadListener?) : RecyclerView.ViewHolder(itemView) {

        private val button: Button = itemView.findViewById<Button>(R.id.itemPersonalProductsFooterBtn)

        /**
         * The listener is attached once per holder rather than on each bind. With a null listener,
         * the click does nothing.
         */
        init {
            button.setOnClickListener {
                listener?.onReload();
            }
        }

        fun setTitle(title: String) {
            button.text = title;
        }

    }
}
