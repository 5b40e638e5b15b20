/*
 * Lazily makes the shared empty vector: no trie, an empty 32-slot tail, size and shift zero.
 */
package collections.vector

/** Holds the one empty [ImmutableVector], made on first use; every vector grows from it. */
object EmptyVectorHolder {
    @JvmField
    val holder: Lazy<ImmutableVector<Any?>> = lazy { ImmutableVector(null, arrayOfNulls(1 shl BITS), 0, 0) }
}
