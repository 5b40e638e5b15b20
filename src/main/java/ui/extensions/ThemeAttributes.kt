/*
 * Runs a block on a TypedArray, then recycles the array once the block returns.
 */
package ui.extensions

import android.content.res.TypedArray

inline fun TypedArray.useTypedArray(block: TypedArray.() -> Unit) {
    apply { block() }.recycle()
}
