/*
 * Request body for public-key registration. The SerializedName annotation makes Gson write the
 * certificate under the key "certificate" instead of the field name.
 */
package in.apollo.android.s;

import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.signatory.model.Certificate;

public class PublicKeyRequest {
    @SerializedName("certificate")
    public final Certificate publicKeyCertificate;

    public PublicKeyRequest(Certificate publicKeyCertificate) {
        this.publicKeyCertificate = publicKeyCertificate;
    }
}
