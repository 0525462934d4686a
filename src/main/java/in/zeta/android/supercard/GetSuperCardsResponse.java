/*
 * Response holding a list of super-card data and the server's public key, with value equality and
 * a readable toString. No code here assigns the fields, so both getters return null until
 * something populates them.
 */
package in.zeta.android.supercard;

import com.google.common.base.Objects;

import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class GetSuperCardsResponse {
  private List<SuperCardResponseData> data;
  private String serverPubKey;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    GetSuperCardsResponse that = (GetSuperCardsResponse) o;
    // List equality is element by element, so order matters.
    return Objects.equal(data, that.data) &&
            Objects.equal(serverPubKey, that.serverPubKey);
  }

  @Override
  public int hashCode() {

    return Objects.hashCode(data, serverPubKey);
  }

  @Override
  public String toString() {
    return "GetSuperCardsResponse{" +
        "data=" + data +
        ", serverPubKey='" + serverPubKey + '\'' +
        '}';
  }

  public List<SuperCardResponseData> getData() {
    return data;
  }

  public String getServerPubKey() {
    return serverPubKey;
  }
}
