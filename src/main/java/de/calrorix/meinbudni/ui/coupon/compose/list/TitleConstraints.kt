/*
 * Supplies the constraint block for an element that fills the space from the parent's start to
 * another element's start, resting at the bottom of the band above an anchor.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class TitleConstraints(
    private val trailing: ConstrainedLayoutReference,
    private val bottomAnchor: ConstraintLayoutBaseScope.HorizontalAnchor
): (ConstrainScope) -> Unit
{
    override operator fun invoke(constrainAs: ConstrainScope)
    {
        with (constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(trailing.start)
            // A bias of 1f pushes the item to the bottom of the band between the parent top and
            // the anchor. For example, with a 48dp band and a 28dp-tall text, the text's top lands
            // at 20dp.
            linkTo(top = parent.top, bottom = bottomAnchor, bias = 1f)
            width = Dimension.fillToConstraints
        }
    }
}
