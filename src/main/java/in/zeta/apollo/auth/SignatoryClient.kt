package `in`.zeta.apollo.auth

import com.google.common.e.a.k
import `in`.zeta.apollo.signatory.model.Certificate

/**
 * Returns a k that yields the signed certificate.
 */
interface SignatoryClient {

  fun sign(certificate: Certificate): k<Certificate>
}
