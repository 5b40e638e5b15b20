/*
 * Checks that terms updates sort PRIVACY, then USAGE, then ADVERTISEMENT, and which type ids
 * typesFor requests with and without the optional type. The input is given in reverse, so a sort
 * that merely kept the input order would fail.
 */
package de.calrorix.meinbudni.model.agreement

import agreement.TermsType
import org.junit.Assert.assertEquals
import org.junit.Test

class TermsUpdateOrderComparatorTest {

    /**
     * Only the type varies, so the order comes from the type alone.
     */
    private fun update(type: TermsType) = TermsUpdate(type, 1, "changes", "latest")

    @Test
    fun privacyComesFirstThenUsageThenAdvertisement() {
        val sorted = listOf(
            update(TermsType.ADVERTISEMENT),
            update(TermsType.USAGE),
            update(TermsType.PRIVACY)
        ).sortedWith(TermsUpdateOrderComparator()).map { it.type }
        assertEquals(listOf(TermsType.PRIVACY, TermsType.USAGE, TermsType.ADVERTISEMENT), sorted)
    }

    @Test
    fun optionalTypesOnlyWithOptional() {
        // typesFor lists USAGE before PRIVACY, unlike the sort order; true adds ADVERTISEMENT at
        // the end.
        assertEquals(listOf(TermsType.USAGE.id, TermsType.PRIVACY.id), TermsType.typesFor(false))
        assertEquals(
            listOf(TermsType.USAGE.id, TermsType.PRIVACY.id, TermsType.ADVERTISEMENT.id),
            TermsType.typesFor(true)
        )
    }
}
