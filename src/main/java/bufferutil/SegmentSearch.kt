package bufferutil

/** A [java.util.Arrays.binarySearch] that takes a range. */
fun IntArray.binarySearch(
  value: Int,
  fromIndex: Int,
  toIndex: Int,
): Int {
  val a = this

  var low = fromIndex
  var high = toIndex - 1

  while (low <= high) {
    // ushr keeps the midpoint correct even when low + high overflows Int.
    val mid = (low + high).ushr(1)
    val midVal = a[mid]

    when {
      midVal < value -> low = mid + 1
      midVal > value -> high = mid - 1
      else -> return mid // value found
    }
  }
  // The insertion point is encoded as -(low + 1), so it is always negative, even for insertion at
  // 0.
  return (-(low + 1)) // value not found.
}

/** Okio's SegmentedByteString keeps [directory] and [segments] internal, so they are passed in. */
fun segmentIndex(directory: IntArray, segments: Array<ByteArray>, pos: Int): Int {
  // Only the first segments.size entries of the directory are searched.
  val index = directory.binarySearch(pos + 1, 0, segments.size)
  // A miss returns index.inv(), which is the insertion point. For example, -3 becomes 2.
  return if (index >= 0) index else index.inv()
}
