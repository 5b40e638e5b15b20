/*
 * Two callbacks, each receiving the TermsUpdate that was shown, so the host knows which update was
 * answered.
 */
package listeners

import de.calrorix.meinbudni.model.agreement.TermsUpdate

/**
 * Host of a terms update step: told whether the user accepted the shown update or rejected it.
 */
interface TermsUpdateListener {
    fun onTermsAccepted(termsUpdate: TermsUpdate)

    fun onTermsRejected(termsUpdate: TermsUpdate)
}
