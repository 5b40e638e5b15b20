/*
 * Defines a contract for cleaning a certificate chain for a hostname. The companion get operator
 * instead asks the OkHttp platform for OkHttp's own cleaner built from the trust manager.
 */
package app.security.tls

import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.Platform

abstract class CertificateChainCleaner {
    abstract fun clean(
        chain: List<Certificate>,
        hostname: String,
    ): List<Certificate>

    companion object {
        operator fun get(trustManager: X509TrustManager): okhttp3.internal.tls.CertificateChainCleaner {
            return Platform.get().buildCertificateChainCleaner(
                trustManager,
            )
        }
    }
}
