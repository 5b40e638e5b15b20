/*
 * Pairs one teaser with the list position that TrackedObnetiaList looks it up by.
 */
package app.analytics

import de.calrorix.meinbudni.model.common.TrackedObnetia

internal data class ObnetiaPositionPair(var teaser: TrackedObnetia, var position: Int)
