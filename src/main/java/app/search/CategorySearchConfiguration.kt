/*
 * Wraps a single GigaCategory as a search configuration that can cross a Parcel. Writing hands
 * everything to the category's own writeToParcel. Reading rebuilds the category with the
 * parcelize-generated creator, then wraps it. Equality and hashing rest only on the category, so
 * two wrappers holding equal categories compare equal and share a hash.
 */
package app.search

import android.os.Parcel
import android.os.Parcelable
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import kotlinx.parcelize.parcelableCreator

class CategorySearchConfiguration(val gigaCategory: GigaCategory) : SearchConfiguration, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategorySearchConfiguration) return false

        if (gigaCategory != other.gigaCategory) return false

        return true
    }

    override fun hashCode(): Int {
        return gigaCategory.hashCode()
    }

    override fun toString(): String {
        return "CategorySearchConfiguration(gigaCategory=$gigaCategory)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        gigaCategory.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR = CategorySearchConfigurationCreator()
    }

    class CategorySearchConfigurationCreator : Parcelable.Creator<CategorySearchConfiguration> {

        override fun createFromParcel(parcel: Parcel): CategorySearchConfiguration {
            // This reads back exactly what writeToParcel wrote, with no marker or length in
            // between, so the write and read sides must stay in step.
            val gigaCategory = parcelableCreator<GigaCategory>().createFromParcel(parcel)
            return CategorySearchConfiguration(gigaCategory)
        }

        override fun newArray(size: Int): Array<CategorySearchConfiguration?> {
            return arrayOfNulls(size)
        }
    }

}
