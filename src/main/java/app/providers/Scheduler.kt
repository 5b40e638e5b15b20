package app.providers

/**
 * Read-only set handed out by [Providers.getScheduler]; adds no members of its own.
 */
interface Scheduler<out E> : ReadOnlySet<E>
