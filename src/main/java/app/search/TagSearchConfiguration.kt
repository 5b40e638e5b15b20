/*
 * Pairs a tags string with a facet title as a search configuration that can cross a Parcel, with
 * equality and hashing based on both fields.
 */
package app.search

import android.os.Parcel
import android.os.Parcelable

class TagSearchConfiguration(val tags: String, val facetTitle: String) : SearchConfiguration, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagSearchConfiguration) return false

        if (tags != other.tags) return false
        if (facetTitle != other.facetTitle) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields as 31 times the tags hash plus the title hash, matching the two
        // fields compared in equals.
        return 31 * tags.hashCode() + facetTitle.hashCode()
    }

    override fun toString(): String {
        return "TagSearchConfiguration(tags=$tags, facetTitle=$facetTitle)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tags)
        dest.writeString(facetTitle)
    }

    companion object {

        @JvmField
        val CREATOR = TagSearchConfigurationCreator()
    }

    class TagSearchConfigurationCreator : Parcelable.Creator<TagSearchConfiguration> {

        override fun createFromParcel(parcel: Parcel): TagSearchConfiguration {
            // Strings are read in the order they were written, tags first and then facetTitle, so
            // swapping either side would silently exchange the two values.
            return TagSearchConfiguration(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TagSearchConfiguration?> {
            return arrayOfNulls(size)
        }
    }

}
