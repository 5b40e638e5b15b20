package state

import java.util.Date

/** Count and checked state of one shopping list entry (a product or a free text). */
data class ProductState(
    val count: Int,
    val isFreeText: Boolean,
    val isChecked: Boolean,
    val checkedDate: Date?
)
