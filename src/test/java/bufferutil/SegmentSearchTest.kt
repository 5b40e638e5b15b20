/*
 * Tests an IntArray.binarySearch(value, fromIndex, toIndex) extension and segmentIndex, which maps
 * a byte position to the segment holding it through a directory of running segment sizes. A miss
 * returns -(insertion point) - 1, with the insertion point counted in the whole array, not the
 * range.
 */
package bufferutil

import org.junit.Assert.assertEquals
import org.junit.Test

class SegmentSearchTest {

  @Test
  fun binarySearchFindsValuesOnlyInsideTheRange() {
    val a = intArrayOf(1, 3, 5, 7, 9, 11)
    assertEquals(2, a.binarySearch(5, 0, a.size))
    assertEquals(0, a.binarySearch(1, 0, a.size))
    assertEquals(5, a.binarySearch(11, 0, a.size))
    assertEquals(3, a.binarySearch(7, 2, 4))
    // 9 is in the array but past toIndex, 1 before fromIndex.
    assertEquals(-5, a.binarySearch(9, 2, 4))
    assertEquals(-3, a.binarySearch(1, 2, 4))
  }

  @Test
  fun binarySearchMissEncodesTheInsertionPoint() {
    val a = intArrayOf(10, 20, 30)
    assertEquals(-1, a.binarySearch(5, 0, 3))
    assertEquals(-3, a.binarySearch(25, 0, 3))
    assertEquals(-4, a.binarySearch(35, 0, 3))
    // An empty range from 0 reports insertion point 0, hence -1.
    assertEquals(-1, a.binarySearch(5, 0, 0))
  }

  @Test
  fun segmentIndexMapsEachBytePositionToItsSegment() {
    // Segments of 3, 2 and 4 bytes: the directory holds the running sizes, then (as in Okio) the
    // segments' start positions, which the search must not look at.
    val segments = arrayOf(ByteArray(3), ByteArray(2), ByteArray(4))
    val directory = intArrayOf(3, 5, 9, 0, 0, 0)
    // Position 3 is the first byte past running size 3, so it is in segment 1; position 5 reaches
    // running size 5 and moves to segment 2.
    val expected = listOf(0, 0, 0, 1, 1, 2, 2, 2, 2)
    for (pos in expected.indices) {
      assertEquals("pos $pos", expected[pos], segmentIndex(directory, segments, pos))
    }
  }
}
