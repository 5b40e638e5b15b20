/*
 * Sets item spacing in the PeldaRelAdapter list by view type. The four margin sizes are read in
 * pixels once, at construction, and then applied in getItemOffsets.
 */
package app.peldarel

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R

class PeldaRelSpacing(context: Context) : RecyclerView.ItemDecoration() {

    private val margin8Dp: Int = context.resources.getDimensionPixelOffset(R.dimen.margin_8dp)
    private val margin12Dp: Int = context.resources.getDimensionPixelOffset(R.dimen.margin_12dp)
    private val margin16Dp: Int = context.resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val margin48Dp: Int = context.resources.getDimensionPixelOffset(R.dimen.margin_48dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager the view type can't be read, so no offsets are set.
        val layoutManager = parent.layoutManager ?: return
        // view types as registered in PeldaRelAdapter
        when (layoutManager.getItemViewType(view)) {
            // title
            75 -> {
                outRect.top = margin16Dp
                outRect.bottom = margin8Dp
            }
            // product
            4 -> {
                // Product rows get side margins only, with no top or bottom offset.
                outRect.right = margin12Dp
                outRect.left = margin12Dp
            }
            // shop
            7 -> {
                outRect.set(margin12Dp, margin12Dp, margin12Dp, margin12Dp)
            }
            // loading / error
            12 -> {
                outRect.top = margin48Dp
            }
        }
    }
}
