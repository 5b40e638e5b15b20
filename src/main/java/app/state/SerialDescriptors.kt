/*
 * Extension that exposes a descriptor's element descriptors as an Iterable.
 */
package app.state

import kotlinx.serialization.descriptors.SerialDescriptor

fun SerialDescriptor.elementDescriptors(): Iterable<SerialDescriptor> = ElementDescriptorIterable(this)
