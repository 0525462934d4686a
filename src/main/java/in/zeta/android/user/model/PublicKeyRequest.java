/*
 * Wraps a Certificate as the request body for adding a public key, sent under the "certificate"
 * JSON key.
 */
package in.zeta.android.user.model;

import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.signatory.model.Certificate;

public class PublicKeyRequest {
    @SerializedName("certificate")
    public final Certificate publicKeyCertificate;

    public PublicKeyRequest(Certificate publicKeyCertificate) {
        this.publicKeyCertificate = publicKeyCertificate;
    }
}
