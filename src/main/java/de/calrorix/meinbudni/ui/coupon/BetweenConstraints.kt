/*
 * Stretches a child across the parent and centres it vertically in the gap between refA's bottom
 * and refB's top, so the child keeps its own height.
 */
package de.calrorix.meinbudni.ui.coupon

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BetweenConstraints(
    private val refA: ConstrainedLayoutReference,
    private val refB: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.start.linkTo(constraintScope.parent.start)
        constraintScope.end.linkTo(constraintScope.parent.end)
        constraintScope.top.linkTo(refA.bottom)
        constraintScope.bottom.linkTo(refB.top)
    }
}
