/*
 * Joins map entries into key=value pairs separated by &, in the map's iteration order, with no
 * encoding of keys or values; an empty map gives an empty string.
 */
package in.zeta.android.commons.util;

import java.util.Map;

public class QueryStringBuilder {
  public static String toQueryString(final Map<String, String> queryParams) {
    String queryString = "";
    for (final String key : queryParams.keySet()) {
      if (!queryString.isEmpty()) {
        queryString += "&";
      }
      queryString += key + "=" + queryParams.get(key);
    }
    return queryString;
  }
}
