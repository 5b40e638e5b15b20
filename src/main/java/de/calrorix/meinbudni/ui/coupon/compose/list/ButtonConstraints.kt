/*
 * Supplies the constraint block for the element placed under the reference passed in, 17dp below
 * it and at the layout's bottom.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ButtonConstraints(
    private val above: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit
{
    override operator fun invoke(constrainAs: ConstrainScope)
    {
        with (constrainAs) {
            top.linkTo(above.bottom, margin = 17.dp)
            // Linking both start and end to the parent without setting a width centers the item
            // horizontally at its own width.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }

}
