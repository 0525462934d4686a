/*
 * Compares two objects by serialising both with one shared Gson instance and comparing the JSON
 * strings.
 */
package in.zeta.android.commons.util;

import com.google.gson.Gson;

public class JsonComparator {
  private static final Gson gson = new Gson();
  
  public static boolean equalsByJson(Object o1, Object o2) {
    // If exactly one argument is null the result is false; two nulls count as equal.
    if ((o1 == null && o2 != null) || (o1 != null && o2 == null)) {
      return false;
    } else if (o1 == null && o2 == null) {
      return true;
    }
    return gson.toJson(o1).equals(gson.toJson(o2));
  }
}
