/*
 * Sets the spacing around each shopping-list row and paints a light grey fill behind checked rows.
 * getItemOffsets picks the padding by view type, which here is a layout resource id. onDraw then
 * fills the area of each checked category row and each product the manager reports as not
 * unchecked. Because onDraw uses getDecoratedBoundsWithMargins, each fill covers the child plus
 * the offsets set in getItemOffsets. The dimension values and the paint are resolved once in the
 * constructor.
 */
package de.calrorix.meinbudni.ui.shoppinglist

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import app.startpage.models.ShoppingListProductModel

class ShoppingListItemDecoration2(context: Context, private val shoppingListManager: ShoppingListManager) :
    RecyclerView.ItemDecoration() {

    /**
     * Pixel sizes are read once from resources; getDimensionPixelOffset truncates toward zero.
     */
    private val margin4 = context.resources.getDimensionPixelOffset(R.dimen.margin_4dp)
    private val margin8 = context.resources.getDimensionPixelOffset(R.dimen.margin_8dp)
    private val margin12 = context.resources.getDimensionPixelOffset(R.dimen.margin_12dp)
    private val margin16 = context.resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val margin24 = context.resources.getDimensionPixelOffset(R.dimen.margin_24dp)
    private val margin40 = context.resources.getDimensionPixelOffset(R.dimen.margin_40dp)
    private val emptyStateMarginEnd = context.resources.getDimensionPixelOffset(R.dimen.shopping_list_empty_state_message_margin_end)

    private val dividerPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.lightgrey)
    }

    /**
     * One Rect is reused for every child, so drawing allocates no bounds object per frame.
     */
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The view type is compared with layout ids, so each branch matches one row layout;
        // unknown types get 8dp at the sides only.
        when (parent.layoutManager?.getItemViewType(view)) {
            R.layout.teaser_shopping_list_item -> {
                val index = parent.getChildAdapterPosition(view)
                val count = parent.adapter?.itemCount ?: 0
                // Only the last adapter item gets 24dp below it, others 8dp. With 5 items, index 4
                // gets margin24 and index 0 to 3 get margin8. Without an adapter, count is 0, so a
                // view at NO_POSITION (-1) also matches count - 1 and gets 24dp.
                outRect.set(margin16, 0, margin16, if (index == count - 1) margin24 else margin8)
            }
            R.layout.shopping_list_category_checked_item ->
                outRect.set(margin24, 0, margin24, 0)
            R.layout.teaser_empty_shopping_list ->
                outRect.set(margin40, margin8, emptyStateMarginEnd, margin16)
            R.layout.click_and_reserve_info ->
                outRect.set(margin12, margin16, margin12, 0)
            R.layout.shopping_list_category_item ->
                outRect.set(margin40, margin4, margin40, margin4)
            R.layout.teaser_belrenia_card_barcode_shopping_list ->
                outRect.set(margin16, margin16, margin16, margin24)
            R.layout.home_login_teaser ->
                outRect.set(0, margin16, 0, margin24)
            R.layout.click_and_reserve_order ->
                outRect.set(0, margin16, 0, 0)
            else -> outRect.set(margin8, 0, margin8, 0)
        }
    }

    // Fills the background behind checked categories and checked products
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Fills happen in onDraw, so they sit under the child views rather than on top.
        c.save()
        parent.children
            .forEach { view ->
                val adapterPosition = parent.getChildAdapterPosition(view)
                // Children without an adapter position are skipped, because their view type cannot
                // be looked up.
                if (adapterPosition == RecyclerView.NO_POSITION) return@forEach
                val viewType = parent.adapter?.getItemViewType(adapterPosition)
                when (viewType) {
                    R.layout.shopping_list_category_checked_item -> {
                        drawDivider(c, parent, view)
                    }
                    R.layout.teaser_shopping_list_item -> {
                        // Rows whose holder is not an Epoxy holder, or whose model is not a
                        // ShoppingListProductModel, are skipped with no fill.
                        val item = (parent.getChildViewHolder(view) as? EpoxyViewHolder)?.model
                            ?.let { (it as? ShoppingListProductModel)?.product }
                            ?: return@forEach
                        // A product is filled when the manager does not report its id as
                        // unchecked.
                        if (!shoppingListManager.isUncheckedProduct(item.id)) {
                            drawDivider(c, parent, view)
                        }
                    }
                }
            }
        c.restore()
        super.onDraw(c, parent, state)
    }

    private fun drawDivider(canvas: Canvas, recyclerView: RecyclerView, child: View) {
        // The bounds include item decoration offsets and layout margins, so the grey area reaches
        // the row's full decorated size.
        recyclerView.getDecoratedBoundsWithMargins(child, bounds)
        canvas.drawRect(bounds, dividerPaint)
    }

}
