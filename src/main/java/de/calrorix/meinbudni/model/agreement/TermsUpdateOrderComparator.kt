/*
 * Sorts terms updates with privacy first, then usage, then advertisement; baby club types rank
 * with their regular counterparts.
 */
package de.calrorix.meinbudni.model.agreement

import agreement.TermsType
import java.util.Comparator

class TermsUpdateOrderComparator : Comparator<TermsUpdate> {
    override fun compare(o1: TermsUpdate, o2: TermsUpdate): Int = when (o1.type) {
        TermsType.USAGE, TermsType.BABY_CLUB_USAGE -> when (o2.type) {
            TermsType.PRIVACY, TermsType.BABY_CLUB_PRIVACY -> 1
            TermsType.ADVERTISEMENT -> -1
            else -> 0
        }
        // Returns -1 even against another privacy type, so two privacy entries never compare as
        // equal.
        TermsType.PRIVACY, TermsType.BABY_CLUB_PRIVACY -> -1
        TermsType.ADVERTISEMENT -> 1
    }
}
