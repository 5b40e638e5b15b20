/*
 * Pins a child to the parent's start, top and end. The width fills the space between those links,
 * and with no bottom link the height wraps the content.
 */
package de.calrorix.meinbudni.ui.coupon

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * A singleton object is enough because it holds no state and does the same thing for every child.
 */
internal object EdgeConstrains : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.start.linkTo(constraintScope.parent.start)
        constraintScope.top.linkTo(constraintScope.parent.top)
        constraintScope.end.linkTo(constraintScope.parent.end)
        constraintScope.width = Dimension.fillToConstraints
    }
}
