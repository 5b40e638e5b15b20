/*
 * All five methods return AndroidSchedulers.mainThread(), so callers may use any of them
 * interchangeably. @JvmStatic makes them static for Java callers.
 */
package mainthread

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers

/**
 * The scheduler of Android's main thread, where results are handed to the views.
 */
object MainScheduler {

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun main(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun get(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun create(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()
}
