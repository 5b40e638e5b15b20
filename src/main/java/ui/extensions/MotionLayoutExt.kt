/*
 * Installs a MotionLayout listener that forwards only transition completion, with the layout and
 * the completed state id, to action.
 */
package ui.extensions

import androidx.constraintlayout.motion.widget.MotionLayout

fun MotionLayout.setTransitionCompletedListener(action: (MotionLayout, Int) -> Unit): MotionLayout.TransitionListener {
    val resultTransitionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionChange(layout: MotionLayout, i: Int, i2: Int, v: Float) {
        }

        override fun onTransitionStarted(layout: MotionLayout, startId: Int, endId: Int) {
        }

        override fun onTransitionTrigger(layout: MotionLayout, i: Int, b: Boolean, v: Float) {
        }

        override fun onTransitionCompleted(layout: MotionLayout, i: Int) {
            action(layout, i)
        }
    }

    // This replaces any listener set on the layout earlier. The returned object lets callers keep
    // a reference to the installed listener.
    setTransitionListener(resultTransitionListener)

    return resultTransitionListener
}
