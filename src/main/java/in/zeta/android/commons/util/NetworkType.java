/*
 * Lists the kinds of connection: Wi-Fi, three cellular generations and an UNKNOWN value.
 */
package in.zeta.android.commons.util;

public enum NetworkType {
  WIFI,
  TWO_G,
  THREE_G,
  FOUR_G,
  UNKNOWN
}
