/*
 * A read-only set over a list: size and iteration come from that list, and contains, equals and
 * hashCode from AbstractSet. The constructor is private, and create hands out one shared empty
 * instance cast to the requested element type.
 */
package pool

import app.providers.Scheduler

/**
 * Set that never changes, its elements kept in insertion order in [elements].
 */
class SchedulerStorage<E> private constructor(private val elements: List<E>) :
    AbstractSet<E>(), Scheduler<E> {

    override val size: Int
        get() = elements.size

    override fun iterator(): Iterator<E> = elements.iterator()

    companion object {
        private val EMPTY = SchedulerStorage<Any?>(emptyList())

        /** The empty set. */
        @Suppress("UNCHECKED_CAST")
        fun <E> create(): SchedulerStorage<E> = EMPTY as SchedulerStorage<E>
    }
}
