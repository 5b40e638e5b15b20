/*
 * Supplies the constraint block for an element placed 20dp under the reference passed in and
 * stretched across the parent's full width.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class IconConstraints(
    private val above: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit
{
    override operator fun invoke(constrainAs: ConstrainScope)
    {
        with (constrainAs) {
            top.linkTo(above.bottom, margin = 20.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints makes the width run from the parent's start to its end, so text
            // wraps within that width instead of sizing to its content.
            width = Dimension.fillToConstraints
        }
    }

}
