package app.shop.cart

import app.obnetia.diff.ObnetiaDiffCallback
import scoproduct.createScoProductDelegate
import delegation.AsyncDelegateAdapter

class ScoProductAdapter(
    onScoProductDeleteClickListener: (Any) -> Unit,
    differListener: (itemsAdded: Boolean) -> Unit,
) : AsyncDelegateAdapter<Obnetia>(
    ObnetiaDiffCallback(), createScoProductDelegate(onScoProductDeleteClickListener)
) {
    init {
        differListener.let { listener ->
            differ.addListDiffListener { previousList, currentList ->
                listener(previousList.size < currentList.size)
            }
        }
    }
}
