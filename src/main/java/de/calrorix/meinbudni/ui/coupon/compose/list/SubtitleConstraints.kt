/*
 * Supplies the constraint block for an element placed 20dp below a horizontal anchor and stretched
 * between the parent's start and end.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class SubtitleConstraints(
    private val topAnchor: ConstraintLayoutBaseScope.HorizontalAnchor,
): (ConstrainScope) -> Unit
{
    override operator fun invoke(constrainAs: ConstrainScope)
    {
        with (constrainAs) {
            // The anchor is a guideline, so this position does not depend on the height of any
            // sibling element.
            top.linkTo(topAnchor, margin = 20.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }

}
