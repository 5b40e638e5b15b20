/*
 * Centres a child horizontally in the parent and puts its top 28dp below refA's bottom. With no
 * bottom link, the height stays the child's own.
 */
package de.calrorix.meinbudni.ui.coupon

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpacedTopConstraints(private val refA: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.start.linkTo(constraintScope.parent.start)
        constraintScope.end.linkTo(constraintScope.parent.end)
        constraintScope.top.linkTo(refA.bottom, 28.dp)
    }
}
