/*
 * Holds one enum naming the four update kinds ProductTeaserDiffCallback emits; UPDATE_ITEM is the
 * kind for any change not covered by the other three.
 */
package teaser

/**
 * Partial updates of a product teaser row. The diff callback hands them on as one list payload;
 * a delegate that finds none of them binds the row in full.
 */
object TeaserPayloads {

    enum class TeaserUpdateType {
        UPDATE_IS_ON_SHOPPING_LIST,
        GUIDANCE_SYSTEM_VISIBLE,
        GUIDANCE_SYSTEM_INVISIBLE,
        UPDATE_ITEM
    }
}
