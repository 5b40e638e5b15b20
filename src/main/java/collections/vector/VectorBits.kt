package collections.vector

/** Bits of an index consumed per trie level: each node holds 1 shl BITS = 32 slots. */
const val BITS = 5

/** Mask of one level's bits, the slot within a node. */
const val BITS_ONES = (1 shl BITS) - 1

/** Slot of this index in the node at [shift]; same as [VectorUtils.indexAtShift]. */
fun Int.indexAtShift(shift: Int): Int = VectorUtils.indexAtShift(this, shift)
