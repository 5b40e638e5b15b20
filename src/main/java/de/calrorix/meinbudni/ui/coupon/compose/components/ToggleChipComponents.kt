/*
 * Renders a stateless two-state filter chip: it shows labels.first when checked and labels.second
 * otherwise, and each click passes the negated checked value to onCheckedChange, so the look
 * changes only when the caller recomposes with the new value.
 */
package de.calrorix.meinbudni.ui.coupon.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ToggleChip(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    labels: Pair<String, String> = "On" to "Off",
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // Text and background swap the same two theme colors, so the label stays readable in both
    // states.
    val textColor = if (checked) MaterialTheme.colors.surface else MaterialTheme.colors.primary
    val backgroundColor = if (checked) MaterialTheme.colors.primary else MaterialTheme.colors.surface
    // Unchecked, a 2 dp primary border outlines the surface-colored chip; checked, the border is 0
    // dp and the primary fill shows the edge.
    FilterChip(
        selected = checked,
        onClick = { onCheckedChange(!checked) },
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .border(
                if (checked) 0.dp else 2.dp,
                MaterialTheme.colors.primary,
                RoundedCornerShape(8.dp)
            )
            .height(40.dp),
        colors = ChipDefaults.filterChipColors(
            backgroundColor = backgroundColor,
            contentColor = MaterialTheme.colors.primaryVariant
        ),
        shape = MaterialTheme.shapes.small.copy(all = CornerSize(8.dp))
    ) {
        // With the default labels, checked true shows "On" and false shows "Off".
        Text(
            text = if (checked) labels.first else labels.second,
            style = MaterialTheme.typography.caption.copy(color = textColor)
        )
    }
}
