package app.search

import android.os.Parcelable

/**
 * What a search screen starts with (a category, tags, a facet filter or a reset); passed to the
 * search screen as a parcel extra and turned into its search source by createSearchSource.
 */
interface SearchConfiguration : Parcelable
