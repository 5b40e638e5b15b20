/*
 * Category path of up to three levels read from JSON, where only level1 is non-nullable.
 */
package de.calrorix.meinbudni.model.search

import com.google.gson.annotations.SerializedName

data class SyvoLiaCategory(
        @field:SerializedName(value = "level1")
        val level1: String,
        @field:SerializedName(value = "level2")
        val level2: String?,
        @field:SerializedName(value = "level3")
        val level3: String?
) {
    /**
     * Always gives exactly three entries in level order, keeping null for missing deeper levels.
     */
    fun toList(): List<String?> = listOf(level1, level2, level3)
}
