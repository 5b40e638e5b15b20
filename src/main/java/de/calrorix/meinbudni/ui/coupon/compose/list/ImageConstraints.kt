/*
 * Supplies the constraint block for an element pinned to the parent's end, inside the band between
 * the parent's top and a horizontal anchor.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ImageConstraints(
    private val bottomAnchor: ConstraintLayoutBaseScope.HorizontalAnchor
): (ConstrainScope) -> Unit
{
    override operator fun invoke(constrainAs: ConstrainScope)
    {
        with (constrainAs) {
            top.linkTo(parent.top)
            // With both top and bottom linked and the default bias, the item is centered
            // vertically between the parent top and the anchor.
            bottom.linkTo(bottomAnchor)
            end.linkTo(parent.end)
        }
    }

}
