/*
 * Server reply carrying the list ID and a map from gatekeeper names to results; the map starts out
 * empty.
 */
package in.zeta.apollo.gatekeeper.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class GetGkListResponse {

  @SerializedName("listID")
  String listId;
  Map<String, Boolean> GKsWithResults = new HashMap<>();

  public Map<String, Boolean> getGksWithResults() {
    return GKsWithResults;
  }
}
