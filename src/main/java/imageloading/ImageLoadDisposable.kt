/*
 * Wraps a coroutine Job; cancel and dispose both cancel that job, so either name stops the load.
 */
package imageloading

import kotlinx.coroutines.Job

/**
 * Handle of an image load launched in a coroutine: cancelling it stops the load, so a recycled
 * view is not filled with the image of the item it showed before.
 */
class ImageLoadDisposable(private val job: Job) {

    fun cancel() = job.cancel()

    fun dispose() = cancel()
}
