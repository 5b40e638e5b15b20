/*
 * Three argument checks that return normally when the index or range fits.
 */
package app.bounds

/**
 * Index checks shared by the list implementations; each throws before any element is touched.
 */

fun checkElementIndex(index: Int, size: Int) {
    // Valid element indexes run from 0 to size - 1, so with size 0 every index fails.
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

fun checkPositionIndex(index: Int, size: Int) {
    // A position may equal size, the slot just past the last element, as for an insert at the end.
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    // The half-open range may be empty (fromIndex == toIndex). Bounds are checked before order, so
    // fromIndex 5, toIndex 3, size 2 gives IndexOutOfBoundsException, not
    // IllegalArgumentException.
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}
