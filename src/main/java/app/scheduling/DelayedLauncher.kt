package app.scheduling

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

/**
 * Schedules a delayed hand-off of tokens to a launcher and allows cancelling pending ones.
 *
 * @property scheduler Schedules and cancels the delayed runnables
 * @property launcher Receives each token once its delay has elapsed
 * @property delayMillis Delay in milliseconds before a token is handed to the launcher
 */
class DelayedLauncher @JvmOverloads constructor(
    private val scheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
    /**
     * Guards pendingRunnables only; scheduler calls are made outside it so no scheduler work runs
     * while the lock is held.
     */
    private val lock = Any()
    private val pendingRunnables: MutableMap<StartStopToken, Runnable> = LinkedHashMap()

    /**
     * Passes the token to the launcher with code 3. Triggered
     * after the scheduled delay period has elapsed.
     *
     * @param token The token to pass to the launcher
     */
    private fun launchToken(token: StartStopToken) {
        // The entry stays in pendingRunnables after launch, so a later cancel still passes this
        // finished runnable to the scheduler.
        launcher.stopWork(token, 3)
    }

    /**
     * Cancels the pending runnable for the specified token, if there is one.
     *
     * @param token The token whose scheduled runnable is cancelled
     */
    fun cancel(token: StartStopToken) {
        // Removing under the lock makes only one of two racing cancels get the runnable and call
        // the scheduler.
        val runnable = synchronized(lock) {
            pendingRunnables.remove(token)
        }
        // Null means nothing is tracked for this token: never scheduled, already cancelled, or
        // replaced by a later schedule.
        if (runnable != null) {
            scheduler.cancel(runnable)
        }
    }

    /**
     * Schedules the specified token to be passed to the launcher after the configured
     * delay period. The map of pending runnables is guarded by a lock; a runnable from an
     * earlier call for the same token stays scheduled but is no longer tracked.
     *
     * @param token The token to pass to the launcher
     */
    fun schedule(token: StartStopToken) {
        val runnable = Runnable { launchToken(token) }

        synchronized(lock) {
            // A second schedule for the same token replaces the tracked runnable, so cancel then
            // stops only the newest one and the earlier run still fires.
            pendingRunnables[token] = runnable
        }
        // Scheduled after the map entry is written, so a cancel that arrives as soon as scheduling
        // begins can already find this runnable.
        scheduler.scheduleWithDelay(delayMillis, runnable)
    }

}
