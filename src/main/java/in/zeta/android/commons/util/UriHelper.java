/*
 * Helpers for Android Uri values: strict parsing that requires a scheme and an authority, reading
 * query parameters into a map, checking one URI's parameters against another's, and building
 * encoded query strings. appendQueryParams builds its query through buildQueryString and puts it
 * before any existing query. containsAllQueryParams reads the expected pairs through
 * getQueryParams.
 */
package in.zeta.android.commons.util;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UriHelper {
  public static Uri parseValidUri(String uristr) {
    // Null is turned into a string so Uri.parse never receives null; the result is null unless
    // both scheme and authority are present, so "/path" gives null.
    uristr = com.google.common.base.Strings.nullToEmpty(uristr);
    final Uri parsedUri = Uri.parse(uristr);
    return parsedUri.getAuthority() != null && parsedUri.getScheme() != null ? parsedUri : null;
  }

  /** Checks if uriSubSet has the authority of uriSuperSet and all of its query key/value pairs. */
  public static boolean containsAllQueryParams(final Uri uriSuperSet, final Uri uriSubSet) {
    // Authorities are compared first, and a mismatch returns false without looking at queries.
    if (uriSuperSet.getAuthority().equals(uriSubSet.getAuthority())) {
      for (final Map.Entry<String, String> queryParam : getQueryParams(uriSuperSet).entrySet()) {
        // Keys and values from uriSuperSet are trimmed, but the value read from uriSubSet is not,
        // so a stray space in uriSubSet's value makes the pair fail.
        if (uriSubSet.getQueryParameter(queryParam.getKey().trim()) != null
          && uriSubSet.getQueryParameter(queryParam.getKey().trim()).equals(queryParam.getValue().trim())) {
          continue;
        }
        return false;
      }
      // A uriSuperSet with no query passes, because there are no pairs to check.
      return true;
    }
    return false;
  }

  public static Map<String, String> getQueryParams(final Uri uri) {
    Map<String, String> queryParams;
    final Set<String> queryParameterNames = uri.getQueryParameterNames();
    if (queryParameterNames.isEmpty()) {
      // With no query the result is an immutable empty map; otherwise it is a new HashMap, so
      // callers can modify only the non-empty result.
      queryParams = Collections.emptyMap();
    } else {
      queryParams = new HashMap<>();
      for (final String queryParamName : queryParameterNames) {
        // getQueryParameter returns the first decoded value, so a repeated key keeps its first
        // value.
        if (uri.getQueryParameter(queryParamName) != null) {
          queryParams.put(queryParamName, uri.getQueryParameter(queryParamName));
        }
      }
    }
    return queryParams;
  }

  /**
   * Puts the queryParams in front of any query string already in the uri and returns the new uri
   */
  public static Uri appendQueryParams(final Uri uri, final Map<String, String> queryParams) {
    String uriStrToAppend = uri.toString();
    final String queryString = UriHelper.buildQueryString(queryParams);
    // An empty map, or one whose keys are all blank, returns the same URI unchanged.
    if (StringHelper.isBlank(queryString)) {
      return uri;
    }
    int questionIndex = uriStrToAppend.indexOf("?");

    if (questionIndex == -1) { //doesnt contain query param anywhere
      return Uri.parse(uriStrToAppend + "?" + queryString);
    }
    final String uristrUptilQmark = uriStrToAppend.substring(0, questionIndex);
    final String queryStrAlreadyExisting = uriStrToAppend.substring(questionIndex + 1);
    String queryStr = joinQuery(queryString, queryStrAlreadyExisting);
    return Uri.parse(uristrUptilQmark + "?" + queryStr);
  }

  private static String joinQuery(final String queryStrToAppend, final String queryStrAlreadyExisting) {
    // A '?' with nothing after it gets only the new pairs, so no stray & is added.
    return StringHelper.isBlank(queryStrAlreadyExisting) ? queryStrToAppend : queryStrToAppend + "&" + queryStrAlreadyExisting;
  }

  public static String buildQueryString(final Map<String, String> queryParams) {
    StringBuilder queryString = new StringBuilder();
    if (queryParams.size() == 0) {
      return queryString.toString();
    }
    // Pairs follow the map's iteration order.
    for (Map.Entry<String, String> queryParam : queryParams.entrySet()) {
      // Pairs with blank keys are dropped, and values are encoded, so "a&b=c" stays one value.
      if (StringHelper.isBlank(queryParam.getKey())) {
        continue;
      }
      if (queryString.length() == 0) {
        // Keys are inserted without encoding, so a key containing & or = changes how the query is
        // split.
        queryString.append(queryParam.getKey() + "=" + Uri.encode(queryParam.getValue()));
      } else {
        queryString.append("&" + queryParam.getKey() + "=" + Uri.encode(queryParam.getValue()));
      }
    }
    return queryString.toString();
  }

  /**
   * Keys are tried in the order given, and the first one present wins, even with an empty value,
   * because only null skips a key; the result is null if no key matches or none are given.
   */
  public static String getFirstQueryParam(final Uri uri, final String... queryParamKeyPrecedence) {
    String parsedVal = null;
    for (final String queryParamKey : queryParamKeyPrecedence) {
      if (uri.getQueryParameter(queryParamKey) != null) {
        parsedVal = uri.getQueryParameter(queryParamKey);
        break;
      }
    }
    return parsedVal;
  }
}
