package `in`.zeta.apollo.i

import com.google.common.util.concurrent.ListenableFuture
import `in`.zeta.apollo.signatory.model.Certificate

/**
 * Returns a ListenableFuture that yields the signed certificate.
 */
interface SignatoryClient {

  fun sign(certificate: Certificate): ListenableFuture<Certificate>
}
