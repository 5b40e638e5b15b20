package app.providers

/**
 * A [Collection] whose contents never change after it is made; the other read-only types build on it.
 */
interface ReadOnlyCollection<out E> : Collection<E>
