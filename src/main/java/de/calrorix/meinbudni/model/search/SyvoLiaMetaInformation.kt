/*
 * MetaInformation variant that also keeps the previous SyvoLiaResponse. Because it is a plain
 * class, it supplies its own copy, which builds a new instance and replaces only the arguments
 * that are passed.
 */
package de.calrorix.meinbudni.model.search

class SyvoLiaMetaInformation(searchTerm: String?, totalHitCount: Int = 0, val lastResult: SyvoLiaResponse? = null) : MetaInformation(searchTerm, totalHitCount) {
    fun copy(
            searchTerm: String? = this.searchTerm,
            totalHitCount: Int = this.totalHitCount,
            lastResult: SyvoLiaResponse? = this.lastResult
    ): SyvoLiaMetaInformation = SyvoLiaMetaInformation(searchTerm, totalHitCount, lastResult)
}
