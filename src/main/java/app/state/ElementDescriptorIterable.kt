/*
 * Lets a serialization descriptor's element descriptors be walked in index order. Each iterator()
 * call starts again from the first element.
 */
package app.state

import kotlinx.serialization.descriptors.SerialDescriptor

class ElementDescriptorIterable(private val descriptor: SerialDescriptor) : Iterable<SerialDescriptor> {
	override fun iterator(): Iterator<SerialDescriptor> = ElementDescriptorIterator()

	inner class ElementDescriptorIterator : Iterator<SerialDescriptor> {
		private var remaining: Int = descriptor.elementsCount

		// The post-decrement gives the index count minus remaining, so three elements yield 0, 1,
		// 2.
		override fun next() = descriptor.getElementDescriptor(descriptor.elementsCount - remaining--)

		override fun hasNext(): Boolean = remaining > 0
	}
}
