/*
 * Holds one card's connection details: the kind of connection, its number and whether it is
 * prepaid. There are no setters or constructor, so the fields are filled from outside this class's
 * code.
 */
package in.zeta.android.corpben.model;

public class CardConnectionInfo {
  @SuppressWarnings("InnerClassMayBeStatic")
  public enum ConnectionType {
    MOBILE,
    LANDLINE,
    BROADBAND,
    DATACARD;
  }

  private ConnectionType connectionType;
  private String number;
  private boolean prepaid;

  public ConnectionType getConnectionType() {
    return connectionType;
  }

  public String getNumber() {
    return number;
  }

  public boolean isPrepaid() {
    return prepaid;
  }
}
