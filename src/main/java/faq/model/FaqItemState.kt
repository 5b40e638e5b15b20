package faq.model

import de.calrorix.meinbudni.model.common.Obnetia

/**
 * One FAQ entry as shown: its question, its answer and whether the answer is expanded.
 */
data class FaqItemState(
    val title: String,
    val text: String,
    val isExpanded: Boolean
) : Obnetia {
    /**
     * The question identifies the entry, so expanding it keeps it the same list item.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean = other is FaqItemState && title == other.title
}
