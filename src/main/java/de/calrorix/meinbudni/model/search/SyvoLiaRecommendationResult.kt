/*
 * Gson-mapped wrapper for the "hits" array; the list is nullable, so callers must handle it being
 * null.
 */
package de.calrorix.meinbudni.model.search

import com.google.gson.annotations.SerializedName

data class SyvoLiaRecommendationResult(@SerializedName("hits") val hits: List<Hit>?)
