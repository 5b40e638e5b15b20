/*
 * Holds a product's count, free-text flag, checked flag and optional checked date as one immutable
 * value; equality, hash code and text form are all built from those four fields, so equal values
 * always hash alike.
 */
package productstate

import java.util.Date

class ProductStateValue(val count: Int, val isFreeText: Boolean, val isChecked: Boolean, val checkedDate: Date?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductStateValue) return false

        if (count != other.count) return false
        if (isFreeText != other.isFreeText) return false
        if (isChecked != other.isChecked) return false
        if (checkedDate != other.checkedDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + isFreeText.hashCode()
        result = 31 * result + isChecked.hashCode()
        // A null checkedDate adds 0, so values differing only by a null date still mix it
        // consistently.
        result = 31 * result + (checkedDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductState(count=$count, isFreeText=$isFreeText, isChecked=$isChecked, checkedDate=$checkedDate)"
    }
}
