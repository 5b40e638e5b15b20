/*
 * Sealed base holding each criterion's display name, selection flag, filter name and filter text.
 */
package app.search.criteria

import de.calrorix.meinbudni.model.common.Obnetia

sealed class SyvoLiaCriteria(
    open val displayName: String,
    open val selected: Boolean,
    open val filterName: String,
    open val filterText: String,
) : Obnetia
