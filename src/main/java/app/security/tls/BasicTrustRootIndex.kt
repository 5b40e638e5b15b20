/*
 * Indexes trusted CA certificates by subject name so that, given a certificate, the CA whose
 * subject equals its issuer and whose public key verifies its signature can be found. Equality and
 * hashing come only from the index map.
 */
package app.security.tls

import java.security.cert.X509Certificate
import okhttp3.internal.tls.TrustRootIndex
import javax.security.auth.x500.X500Principal

class BasicTrustRootIndex(
    vararg caCerts: X509Certificate
) : TrustRootIndex {
    private val indexBySubject: MutableMap<X500Principal, MutableSet<X509Certificate>> =
        mutableMapOf<X500Principal, MutableSet<X509Certificate>>().apply {
            for (caCert in caCerts) {
                // Several CAs can share one subject name, so each name maps to a set; an identical
                // certificate passed twice is kept once.
                getOrPut(caCert.subjectX500Principal) { mutableSetOf() }.add(caCert)
            }
        }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val issuer = cert.issuerX500Principal
        val subject = indexBySubject[issuer] ?: return null

        // Returns the first candidate whose key verifies the signature. Any exception from verify
        // counts as a mismatch, so null comes back when no candidate verifies.
        return subject.firstOrNull {
            try {
                cert.verify(it.publicKey)
                true
            } catch (_: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other === this || other is BasicTrustRootIndex && other.indexBySubject == indexBySubject
    }

    override fun hashCode(): Int {
        return indexBySubject.hashCode()
    }
}
