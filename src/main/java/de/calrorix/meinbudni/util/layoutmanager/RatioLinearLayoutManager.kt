/*
 * A LinearLayoutManager that gives every child a fixed fraction of the list's inner size along the
 * scroll axis. In horizontal orientation that sets the child's width, and in vertical orientation
 * its height. The ratio is applied whenever the manager creates layout params. For example, ratio
 * 0.5 with a width of 1000 and 20px padding on each side gives a child width of 480.
 */
package de.calrorix.meinbudni.util.layoutmanager

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The no-arg constructor passes a null context and leaves ratio at 0, so only the Float
 * constructor yields sized children.
 */
class RatioLinearLayoutManager protected constructor() : LinearLayoutManager(null) {

    private var ratio = 0F

    constructor(ratio: Float) : this() {
        this.ratio = ratio
    }

    /**
     * Computed on each read from the current width, so the result depends on when the params are
     * generated.
     */
    private val availableWidth: Int
        get() = width - paddingStart - paddingEnd

    private val availableHeight: Int
        get() = height - paddingTop - paddingBottom

    /**
     * Overwrites only the dimension along the orientation and returns the same params, so it can
     * be chained after super.
     */
    private fun RecyclerView.LayoutParams.applyRatio(): RecyclerView.LayoutParams {
        when {
            orientation == HORIZONTAL -> this.width = (ratio * availableWidth).toInt()
            orientation == VERTICAL -> this.height = (ratio * availableHeight).toInt()
        }
        return this
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return super
            .generateDefaultLayoutParams()
            .applyRatio()
    }

    override fun generateLayoutParams(context: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        return super
            .generateLayoutParams(context, attrs)
            .applyRatio()
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return super
            .generateLayoutParams(lp)
            .applyRatio()
    }
}
