/*
 * Random helpers; each call makes a new Random or uses Math.random, and nothing is shared between
 * calls.
 */
package in.zeta.android.commons.util;

import java.util.Random;

public class RandomUtils {

  public static long randomLong() {
    return new Random().nextLong();
  }

  public static int randomInt() {
    return new Random().nextInt();
  }

  public static long absoluteRandomLong() {
    return Math.abs(randomLong());
  }

  public static String randomFourDigits() {
    // The range runs from 1000.0 up to just under 10000.0, and the int cast truncates it, so the
    // result is always four digits from 1000 to 9999.
    double random = Math.random() * 9000 + 1000;
    return String.valueOf((int)random);
  }
}
