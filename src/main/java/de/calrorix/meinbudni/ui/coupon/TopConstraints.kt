/*
 * Centres a child horizontally in the parent 16dp below refB's bottom. It has no bottom link, so
 * nothing below it constrains the child's height.
 */
package de.calrorix.meinbudni.ui.coupon

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopConstraints(private val refB: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.start.linkTo(constraintScope.parent.start)
        constraintScope.end.linkTo(constraintScope.parent.end)
        constraintScope.top.linkTo(refB.bottom, 16.dp)
    }
}
