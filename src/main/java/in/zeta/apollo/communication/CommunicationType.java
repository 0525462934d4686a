/*
 * Integer communication type codes: _all is 0, config is 1.
 */
package in.zeta.apollo.communication;

public class CommunicationType {

  public static final int _all = 0;
  public static final int config;

  static {
    // Because it is set here, config is not a compile-time constant.
    config = 1;
  }
}
