package barcode

import de.belrenia.sco.lib.BranchOfferData
import products.ScoSource

internal fun ScoSource.toScoProduct(): BranchOfferData {
    // Every call throws; no conversion result is ever returned.
    throw NullPointerException()
}
