/*
 * Decides which terms a customer still has to accept and records acceptance. Both entry points
 * first narrow the agreements to the types TermsType.typesFor allows for the withOptional flag.
 * syncRequiredAgreements approves every allowed agreement from the card info and saves the
 * approvals, while findPendingTerms compares the newest agreements with the user's own records.
 */
package de.calrorix.meinbudni.data.remote

import agreement.TermsType
import de.calrorix.meinbudni.model.agreement.Agreement
import de.calrorix.meinbudni.model.agreement.TermsUpdate
import de.calrorix.meinbudni.model.agreement.UserAgreement
import de.calrorix.meinbudni.model.agreement.UserAgreementUpdate
import rx.Completable

object AgreementSync {

    @JvmStatic
    fun syncRequiredAgreements(
        repository: BaseRemoteDataSource,
        withOptional: Boolean
    ): Completable {
        // The fetched agreements become one approval per allowed type and version, and the
        // Completable finishes when saveChildren does.
        return repository.fetchCardInfo()
            .map { cardInfoResponse ->
                buildUpdateRequests(withOptional, cardInfoResponse)
            }
            .flatMapCompletable { repository.saveChildren(it) }
    }

    private fun buildUpdateRequests(
        withOptional: Boolean,
        cardInfoResponse: List<Agreement>
    ): List<UserAgreementUpdate> {
        val allowedTypes = TermsType.typesFor(withOptional)
        val allowedAgreements = cardInfoResponse.filter { agreement ->
            agreement.typeId in allowedTypes
        }
        val approvals = allowedAgreements.map { agreement ->
            UserAgreementUpdate(agreement.typeId, agreement.version, true)
        }
        return approvals
    }

    @JvmStatic
    fun findPendingTerms(
        userAgreements: List<UserAgreement>,
        latestAgreements: List<Agreement>,
        withOptional: Boolean
    ): List<TermsUpdate> {
        val allowedTypeIds = TermsType.typesFor(withOptional)
        val latestRequired = latestAgreements
            .filter { it.typeId in allowedTypeIds }
        val pending = latestRequired.filter { latest ->
            userAgreements
                .all { user ->
                    val approval = user.approval
                    // An agreement counts as accepted when some user record has the same type and
                    // version with approval true or null; for example a record with type 1,
                    // version 2 and approval false leaves the latest 1/2 pending.
                    !(approval != false &&
                            latest.typeId == user.typeId && latest.version == user.version)
                }
        }
        return pending.mapNotNull { agreement ->
            if (agreement.contentChange != null && agreement.contentLink != null) {
                val type = TermsType.values().first { it.typeId == agreement.typeId }
                TermsUpdate(type, agreement.version, agreement.contentChange, agreement.contentLink)
            } else {
                null
            }
        }
    }
}
