/*
 * Holds two int scope constants: 0 for _all and 1 for config.
 */
package in.apollo.android.logout;

public class LogoutScope {
  public static final int _all = 0;
  public static final int config = 1;



}
