/*
 * Outcome of handling one scan code; both fields default to null.
 */
package de.belrenia.sco.lib

data class ScoResult(
    val product: BranchOfferData? = null,
    val message: String? = null,
)
