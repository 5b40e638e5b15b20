package products

/**
 * A product as the self-checkout system delivers it, before it becomes a BranchOfferData.
 */
interface ScoSource
