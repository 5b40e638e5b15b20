/*
 * Puts the RxJava 1 schedulers behind one object; io, get, create, scheduler and ioThread all
 * return Schedulers.io(), and only computation gives a different scheduler.
 */
package schedulers

import rx.Scheduler
import rx.schedulers.Schedulers

/**
 * The background schedulers: io for network and disk work, computation for timers and CPU work.
 */
object IoScheduler {

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun get(): Scheduler = Schedulers.io()

    @JvmStatic
    fun create(): Scheduler = Schedulers.io()

    @JvmStatic
    fun scheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun ioThread(): Scheduler = Schedulers.io()

    @JvmStatic
    fun computation(): Scheduler = Schedulers.computation()
}
