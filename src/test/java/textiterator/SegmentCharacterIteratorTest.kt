/*
 * Checks SegmentCharacterIterator, a CharacterIterator over the part of a string between a start
 * and an end index, which reports indices of the whole string. The first test walks it by hand;
 * the second gives it to a word BreakIterator, whose boundaries must then be indices into the full
 * text.
 */
package textiterator

import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.BreakIterator
import java.text.CharacterIterator
import java.util.Locale

class SegmentCharacterIteratorTest {

  @Test
  fun iteratesOnlyTheSegmentInTheTextsIndices() {
    val iter = SegmentCharacterIterator("one two three", 4, 11)
    val seen = StringBuilder()
    var c = iter.first()
    while (c != CharacterIterator.DONE) {
      seen.append(c)
      c = iter.next()
    }
    assertEquals("two thr", seen.toString())
    // After the walk, the index rests at the end, 11, where next gave DONE; previous then steps
    // back to 'r' at 10.
    assertEquals(11, iter.index)
    assertEquals('r', iter.previous())
    assertEquals('r', iter.last())
    iter.setIndex(4)
    assertEquals(CharacterIterator.DONE, iter.previous())
    assertEquals(CharacterIterator.DONE, SegmentCharacterIterator("abc", 2, 2).first())
  }

  @Test
  fun wordBreaksOverTheSegmentUseTheTextsIndices() {
    val words = BreakIterator.getWordInstance(Locale.ROOT)
    words.setText(SegmentCharacterIterator("one two three", 4, 13))
    val boundaries = generateSequence(words.first()) { words.next().takeIf { it != BreakIterator.DONE } }
    assertEquals(listOf(4, 7, 8, 13), boundaries.toList())
  }
}
