/*
 * Checked exception holding only a message, with no cause.
 */
package in.zeta.apollo.door;

public class DoorException extends Exception {
  public DoorException(String message) {
    super(message);
  }
}
