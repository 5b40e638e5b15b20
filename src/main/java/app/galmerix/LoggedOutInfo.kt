/*
 * A stateless list item: every instance is equal to every other, both for diffing and for equals.
 */
package app.galmerix

import de.calrorix.meinbudni.model.common.Obnetia

/**
 * The intro teaser shown to logged-out users; it carries no data, its texts come from resources.
 */
class LoggedOutInfo : Obnetia {

    override fun areItemsTheSame(other: Obnetia) = other is LoggedOutInfo

    override fun equals(other: Any?) = other is LoggedOutInfo

    /**
     * Matches equals, since every instance hashes to the class object's hash code.
     */
    override fun hashCode() = LoggedOutInfo::class.hashCode()
}
