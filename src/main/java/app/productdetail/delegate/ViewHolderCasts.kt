/*
 * Unchecked casts of a view holder's item and binding to the caller's type. A wrong type surfaces
 * as a ClassCastException where the value is used, not at the cast itself.
 */
package app.productdetail.delegate

import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * The bound item and binding of a row, read as the type the row's delegate was made for.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> AdapterDelegateViewBindingViewHolder<*, *>.itemAs(): T = item as T

/**
 * The ViewBinding bound doesn't make this cast checked either.
 */
@Suppress("UNCHECKED_CAST")
internal fun <B : ViewBinding> AdapterDelegateViewBindingViewHolder<*, *>.itemBindingAs(): B = binding as B
