/*
 * Holds a certificate binding a subject JID to a Base64-encoded public key, with an issuer JID,
 * issue and expiry times, a revocation flag, per-purpose attribute maps and free-form attributes.
 * Instances are assembled through the nested Builder, and only the key field is not final. Because
 * it extends SignablePayload, its signable string comes from reflective flattening of the
 * non-static fields declared here. The static key constants are therefore never part of that
 * string, while every instance field is, under its serialized name.
 */
package in.zeta.apollo.signatory.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.gson.NullSerializingTypeAdapterFactory;

import java.util.HashMap;
import java.util.Map;

@JsonAdapter(NullSerializingTypeAdapterFactory.class)
public class Certificate extends SignablePayload {

  private final String certID;
  private final String type;
  private final String issuerJID;
  private final String subjectJID;
  private final long issuedOn;
  private final long validTill;
  private final boolean isRevoked;
  /**
   * The annotation renames the field both in Gson output and in the flattened signable string, so
   * it appears there as base64EncodedPublicKey=...
   */
  @SerializedName("base64EncodedPublicKey")
  private String encodedPubKey;
  /**
   * Outer keys are purposes; flattening gives lines such as
   * purposeWithAttributes.<purpose>.<attr>=<value>, or purposeWithAttributes=null when never set.
   */
  private final Map<String, Map<String, String>> purposeWithAttributes;
  private final Map<String, String> certificateAttributes;
  public static final String KEY_MERCHANT_NAME = "name";
  public static final String KEY_ENVIRONMENT = "environment";
  public static final String KEY_PAYMENT_TO = "paymentTo";
  public static final String KEY_ALLOWED_IFIS = "allowedIFIs";

  public Certificate(Builder in) {
    this.certID = in.certID;
    this.type = in.type;
    this.issuerJID = in.issuerJID;
    this.subjectJID = in.subjectJID;
    this.issuedOn = in.issuedOn;
    this.validTill = in.validTill;
    this.isRevoked = in.isRevoked;
    this.encodedPubKey = in.encodedPubKey;
    this.purposeWithAttributes = in.purposeWithAttributes;
    // Defaulting to an empty map keeps the attribute getters below from throwing when no
    // attributes were supplied; they return null instead.
    this.certificateAttributes = in.certificateAttributes == null ? new HashMap<>() : in.certificateAttributes;
  }

  public static class Builder {

    private String certID;
    private String type;
    private String issuerJID;
    private String subjectJID;
    private long issuedOn;
    private long validTill;
    /**
     * No setter assigns this, so certificates built through Builder carry false.
     */
    private boolean isRevoked;
    private String encodedPubKey;
    private Map<String, Map<String, String>> purposeWithAttributes;
    private Map<String, String> certificateAttributes;

    public Builder setCertID(String certID) {
      this.certID = certID;
      return this;
    }

    public Builder setType(String type) {
      this.type = type;
      return this;
    }

    public Builder setIssuerJID(String issuerJID) {
      this.issuerJID = issuerJID;
      return this;
    }

    public Builder setSubjectJID(String subjectJID) {
      this.subjectJID = subjectJID;
      return this;
    }

    public Builder setIssuedOn(long issuedOn) {
      this.issuedOn = issuedOn;
      return this;
    }

    public Builder setValidTill(long validTill) {
      this.validTill = validTill;
      return this;
    }

    public Builder setEncodedPubKey(String encodedPubKey) {
      this.encodedPubKey = encodedPubKey;
      return this;
    }

    public Builder setPurposeWithAttributes(Map<String, Map<String, String>> purposeWithAttributes) {
      this.purposeWithAttributes = purposeWithAttributes;
      return this;
    }

    public Builder setCertificateAttributes(Map<String, String> certificateAttributes) {
      this.certificateAttributes = certificateAttributes;
      return this;
    }

    /**
     * Each call creates a new Certificate holding the builder's own map references, since the
     * constructor assigns them directly.
     */
    public Certificate build() {
      return new Certificate(this);
    }

  }

  public String getCertID() {
    return certID;
  }

  public long getValidTill() {
    return validTill;
  }

  public String getMerchantName() {
    return certificateAttributes.get(KEY_MERCHANT_NAME);
  }

  public String getEnvironment() {
    return certificateAttributes.get(KEY_ENVIRONMENT);
  }

  public String getPaymentTo() {
    return certificateAttributes.get(KEY_PAYMENT_TO);
  }
}
