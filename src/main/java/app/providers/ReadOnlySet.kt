/*
 * Joins the standard Set with ReadOnlyCollection and adds no members.
 */
package app.providers

interface ReadOnlySet<out E> : Set<E>, ReadOnlyCollection<E>
