/*
 * Walks a slice of a CharSequence through the java.text cursor interface, for APIs that take a
 * CharacterIterator. index moves between start and end inclusive; end stands past the last
 * character and reads as DONE.
 */
package textiterator

import java.text.CharacterIterator

/**
 * A [CharacterIterator] over the [start]..[end] range of [text]; its indices are those of [text].
 */
class SegmentCharacterIterator(
    private val text: CharSequence,
    private val start: Int,
    private val end: Int,
) : CharacterIterator {

    private var index = start

    init {
        require(start in 0..end && end <= text.length) { "invalid range $start..$end" }
    }

    override fun first(): Char {
        index = start
        return current()
    }

    override fun last(): Char {
        // For start 1 and end 4 over "hello", last is index 3, 'l'; on an empty range it stays at
        // end and returns DONE.
        index = if (start == end) end else end - 1
        return current()
    }

    override fun current(): Char = if (index == end) CharacterIterator.DONE else text[index]

    override fun next(): Char {
        if (index < end) index++
        return current()
    }

    override fun previous(): Char {
        // At start the index stays put and DONE is returned.
        if (index <= start) return CharacterIterator.DONE
        index--
        return text[index]
    }

    override fun setIndex(position: Int): Char {
        require(position in start..end) { "position $position outside $start..$end" }
        index = position
        return current()
    }

    override fun getBeginIndex(): Int = start

    override fun getEndIndex(): Int = end

    override fun getIndex(): Int = index

    /**
     * The copy keeps the current position and shares the same text.
     */
    override fun clone(): Any = SegmentCharacterIterator(text, start, end).also { it.index = index }
}
