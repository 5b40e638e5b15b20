package app.main.adapters

import app.adapter2.brivaVoCategoryAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The green score's categories, one row each; the list is replaced as a whole on every bind.
 */
class CategoriesAdapter : ListDelegationAdapter<List<Any>>(brivaVoCategoryAdapterDelegate())
