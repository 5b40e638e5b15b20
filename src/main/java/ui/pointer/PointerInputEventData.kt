package ui.pointer

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.HistoricalChange
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerType

/**
 * Intermediate data for producing a [PointerInputEvent]. It stores data for a single event of one
 * pointer.
 */
@OptIn(ExperimentalComposeUiApi::class)
data class PointerInputEventData(
    val id: PointerId,
    val uptime: Long,
    val positionOnScreen: Offset,
    val position: Offset,
    val down: Boolean,
    val pressure: Float,
    val type: PointerType,
    val issuesEnterExit: Boolean,
    val historical: List<HistoricalChange>,
    val scrollDelta: Offset,
    val originalEventPosition: Offset
)
