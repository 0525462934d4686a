/*
 * Signed request for a user's super cards, carrying the user ID, a timestamp and the client's
 * public key, with value equality over all three fields.
 */
package in.zeta.android.supercard;

import com.google.common.base.Objects;

import in.zeta.apollo.door.Identifiable;
import in.zeta.apollo.signatory.model.SignablePayload;

public class GetSuperCardsRequest extends SignablePayload implements Identifiable {
  private final long userID;
  private final long timestamp;
  private final String clientPubKey;

  public GetSuperCardsRequest(long userID, long timestamp, String clientPubKey) {
    this.userID = userID;
    this.timestamp = timestamp;
    this.clientPubKey = clientPubKey;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    GetSuperCardsRequest that = (GetSuperCardsRequest) o;
    // Objects.equal boxes the longs and compares them with equals, so equal numbers match.
    return Objects.equal(userID, that.userID) &&
            Objects.equal(timestamp, that.timestamp) &&
            Objects.equal(clientPubKey, that.clientPubKey);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(userID, timestamp, clientPubKey);
  }

  @Override
  public String toString() {
    return "GetSuperCardsRequest{" +
        "userID=" + userID +
        ", timestamp=" + timestamp +
        ", clientPubKey='" + clientPubKey + '\'' +
        '}';
  }

  @Override
  public String getId() {
    // Constant for every instance, so the ID does not tell two requests apart.
    return "getSuperCard";
  }
}
