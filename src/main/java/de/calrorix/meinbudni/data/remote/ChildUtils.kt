/*
 * Pure helpers over lists of Child that Java calls as static methods. They sort by birth date,
 * filter against today as given by the passed Clock, and read an error detail from a failed HTTP
 * response with Gson. None of them changes the input list; each returns a new list or value.
 */
package de.calrorix.meinbudni.data.remote

import com.google.gson.Gson
import de.calrorix.meinbudni.model.registration.RegisterChildError
import de.calrorix.meinbudni.model.tortenia.Child
import de.calrorix.meinbudni.model.tortenia.ChildStatus
import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import retrofit2.HttpException

/**
 * Helpers for the baby club children: their order, the fictional entries still to come, and the
 * detail text of a failed child request.
 */
object ChildUtils {

    /** Oldest first; children without a birth date go last. */
    @JvmStatic
    fun sortChildrenByBirthDate(children: List<Child>): List<Child> =
        children.sortedWith(compareBy(nullsLast()) { it.dateOfBirth })

    /**
     * Drops the fictional children whose birth date lies after today in the clock's zone; every
     * other child stays.
     */
    @JvmStatic
    fun filterUpcomingFictionalChildren(children: List<Child>, clock: Clock): List<Child> {
        // A child born today stays, since isAfter is false for equal dates; a child with no birth
        // date stays too.
        val today = LocalDate.now(clock)
        return children.filterNot { child ->
            child.childStatus == ChildStatus.FICTIONAL && child.dateOfBirth?.isAfter(today) == true
        }
    }

    /**
     * The "detail" of the error body of a failed HTTP call, or null for any other error or a body
     * without one.
     */
    @JvmStatic
    fun extractErrorDetail(gson: Gson, error: Throwable?): String? {
        val body = (error as? HttpException)?.response()?.errorBody()?.string() ?: return null
        // runCatching turns malformed JSON or a parse failure into null instead of an exception.
        return runCatching { gson.fromJson(body, RegisterChildError::class.java)?.detail }.getOrNull()
    }
}
