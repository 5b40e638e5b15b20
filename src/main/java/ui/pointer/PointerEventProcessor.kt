package ui.pointer

import collection.LongMap
import geometry.Offset

/**
 * A class to process a stream of [PointerInputEventData] and generate corresponding
 * [ArticleBarcodeView]s for them.
 */
internal class PointerEventProcessor {

    /**
     * A snapshot from the last event in which the pointer was down, with the position kept in
     * screen coordinates.
     */
    private class PreviousPointerState(
        val uptime: Long,
        val position: Offset,
        val down: Boolean,
        val type: PointerType
    )

    // This is a long-term data store meant to persist across events.
    private val pointers = LongMap<PreviousPointerState>()

    fun process(
        pointerEvent: PointerInputEvent,
        positionCalculator: PositionCalculator
    ): InternalPointerEvent {
        // This is a transient data structure that starts and ends here.
        val changes = LongMap<ArticleBarcodeView>(pointerEvent.pointers.size)
        pointerEvent.pointers.forEach { eventPointerInput ->
            val previousState = pointers.get(eventPointerInput.id.value)
            val previousTime: Long
            val previousPosition: Offset
            val previousDown: Boolean
            // No stored state means the pointer is new or was released earlier, so its change
            // reports zero movement and time delta.
            if (previousState == null) {
                // Initially, the previous time and position equal the current ones and the pointer was not down
                previousTime = eventPointerInput.uptime
                previousPosition = eventPointerInput.position
                previousDown = false
            } else {
                // The stored screen position is converted with the current calculator, so the
                // delta stays correct even if the local frame moved between events.
                previousTime = previousState.uptime
                previousDown = previousState.down
                // The stored position is the position on screen
                previousPosition = positionCalculator.screenToLocal(previousState.position)
            }

            // Create the change for this pointer
            changes.put(
                eventPointerInput.id.value,
                ArticleBarcodeView(
                    eventPointerInput.id,
                    eventPointerInput.uptime,
                    eventPointerInput.position,
                    eventPointerInput.down,
                    eventPointerInput.pressure,
                    previousTime,
                    previousPosition,
                    previousDown,
                    false,
                    eventPointerInput.type,
                    eventPointerInput.historical,
                    eventPointerInput.scrollDelta,
                    eventPointerInput.originalEventPosition
                )
            )

            // Don't track after release
            if (eventPointerInput.down) {
                // positionOnScreen is stored rather than the local position so that the next event
                // can re-project it.
                pointers.put(
                    eventPointerInput.id.value,
                    PreviousPointerState(
                        uptime = eventPointerInput.uptime,
                        position = eventPointerInput.positionOnScreen,
                        down = eventPointerInput.down,
                        type = eventPointerInput.type
                    )
                )
            } else {
                // A released pointer is forgotten, so a later down with the same id starts fresh.
                pointers.remove(eventPointerInput.id.value)
            }
        }
        /**
         * changes covers only this event's pointers, and pointers absent from it keep their stored
         * state.
         */
        return InternalPointerEvent(changes, pointerEvent)
    }

    /**
     * Drops all tracked state, so the next event treats every pointer as new.
     */
    fun clear() {
        pointers.clear()
    }
}
