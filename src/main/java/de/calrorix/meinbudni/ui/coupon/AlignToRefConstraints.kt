/*
 * Places a child horizontally centred over the reference with its bottom edge resting on the
 * reference's top edge, usable as a constrainAs block.
 */
package de.calrorix.meinbudni.ui.coupon

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AlignToRefConstraints(private val refB: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.start.linkTo(refB.start)
        constraintScope.end.linkTo(refB.end)
        constraintScope.bottom.linkTo(refB.top)
    }
}
