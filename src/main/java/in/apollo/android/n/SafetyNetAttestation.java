/*
 * Gson model of a SafetyNet attestation payload, with each field read from the JSON key named in
 * its annotation. Only the nonce and the two integrity booleans have getters. A boolean missing
 * from the JSON keeps its default of false.
 */
package in.apollo.android.n;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SafetyNetAttestation {
    @SerializedName("nonce")
    private String nonce;

    @SerializedName("timestampMs")
    private long timestampMs;

    @SerializedName("apkPackageName")
    private String apkPackageName;

    @SerializedName("apkCertificateDigestSha256")
    private List<String> apkCertificateDigestSha256 = null;

    @SerializedName("apkDigestSha256")
    private String apkDigestSha256;

    @SerializedName("ctsProfileMatch")
    private boolean ctsProfileMatch;

    @SerializedName("basicIntegrity")
    private boolean basicIntegrity;

    public String getNonce() {
        return nonce;
    }

    public boolean isCtsProfileMatch() {
        return ctsProfileMatch;
    }

    public boolean isBasicIntegrity() {
        return basicIntegrity;
    }
}
