/*
 * Base payload that keeps its signature, signatory JID and an optional auth HMAC in a header map,
 * and builds the text to be signed by reflectively flattening subclass fields. The flattener skips
 * this class's own fields, so the headers never feed into that text. Callers take
 * getSigningPayload or toBytes first and call sign afterwards, because buildSignableString throws
 * once a signature is present.
 */
package in.zeta.apollo.signatory.model;

import com.google.common.base.Charsets;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import logging.core.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignablePayload implements Signable {

  public static final String SIGNATURE_HEADER_NAME = "signature";
  public static final String SIGNATORY_JID_HEADER_NAME = "signatoryJID";
  public static final String USER_AUTH_MAC = "credentials.user.auth.hmac";
  protected Map<String, String> headers = new HashMap<>();

  protected void putHeader(String key, String value) {
    headers.put(key, value);
  }

  public String getHeader(String key) {
    return headers.containsKey(key) ? headers.get(key) : null;
  }

  public void setAuthHmac(String authHmac) {
    Preconditions.checkNotNull(authHmac, "hmac is null");
    putHeader(USER_AUTH_MAC, authHmac);
  }

  public void sign(String signatoryJid, String signature) {
    Preconditions.checkNotNull(signatoryJid, "signatoryJid can't be null");
    Preconditions.checkNotNull(signature, "signature can't be null");
    // A payload can be signed only once; a second call throws IllegalStateException.
    Preconditions.checkState(!isSigned(), "trying to set signature for already signed payload");
    putHeader(SignablePayload.SIGNATURE_HEADER_NAME, signature);
    putHeader(SignablePayload.SIGNATORY_JID_HEADER_NAME, signatoryJid);
  }

  public void setSignature(String signatoryJid, String signature) {
    sign(signatoryJid, signature);
  }

  public byte[] getSigningPayload() {
    return toBytes();
  }

  public byte[] toBytes() {
    // Gives the UTF-8 bytes of the sorted flattened lines, e.g. fields a=1 and b=x become the
    // bytes of "a=1\nb=x".
    return buildSignableString().getBytes(Charsets.UTF_8);
  }

  @Override
  public String getSignature() {
    return getHeader(SIGNATURE_HEADER_NAME);
  }

  public String getSignatoryJID() {
    return getHeader(SIGNATORY_JID_HEADER_NAME);
  }

  @Override
  public boolean isSigned() {
    // Signed status depends only on the signature header; the signatory JID is not checked.
    return getSignature() != null;
  }

  /**
   * Flattens the field/values of object by recursive reflection and outputs sorted list of strings
   * that is used to serialize the object for signing.
   */
  public String buildSignableString() {
    Preconditions.checkState(!isSigned(), "payload is already signed");
    List<String> fields = ObjectFlattener.flatten("", this);
    Collections.sort(fields);
    String serializedFields = Joiner.on('\n').join(fields);
    Logger.i("Signed request of Complex object: " + serializedFields);
    return serializedFields;
  }


}
