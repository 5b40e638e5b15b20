/*
 * Async-diffing adapter with one delegate for the listed products. Each time the differ commits a
 * list, it tells the caller whether the list grew.
 */
package app.shop.cart

import app.obnetia.diff.ObnetiaDiffCallback
import scoproduct.createScoProductDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class ScoProductAdapter(
    onScoProductDeleteClickListener: (Any) -> Unit,
    differListener: (itemsAdded: Boolean) -> Unit,
) : AsyncListDifferDelegationAdapter<Any>(
    ObnetiaDiffCallback(), createScoProductDelegate(onScoProductDeleteClickListener)
) {
    init {
        differListener.let { listener ->
            differ.addListListener { previousList, currentList ->
                listener(previousList.size < currentList.size)
            }
        }
    }
}
