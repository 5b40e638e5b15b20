package ui.pointer

import geometry.Offset

/**
 * Intermediate data for producing a [PointerInputEvent]. It stores data for a single event of one
 * pointer.
 */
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
