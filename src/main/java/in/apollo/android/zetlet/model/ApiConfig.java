/*
 * Holds the description of one API call: where it goes (channel, base URL, endpoint, version,
 * method, path, sub-path, door argument), how it is sent (verb, headers, payload, auth flag) and
 * what follows (views to refresh, response key, dedupe id, success and failure action lists).
 * Nothing in this class assigns the fields, and every member only reads them. For each outcome,
 * the callback getters choose between two lists: they prefer success or failure when it is
 * non-empty and otherwise use successCallbacks or failureCallbacks.
 */
package in.apollo.android.zetlet.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.apollo.android.zetlet.ZetletAction;

import java.util.List;
import java.util.Map;

public class ApiConfig {

  private String channel;
  private String baseUrl;
  private String endPoint;
  private String version;
  private String method;
  private Map<String, String> headers;
  private String endPointType;
  private String path;
  private String subPath;
  private String doorArgument;

  /**
   * "DOOR" or "PROTEUS": whether the call goes over the door (service endPoint, method path,
   * version subPath) or over HTTP (baseUrl/endPoint/path/subPath).
   */
  public String getEndPointType() {
    return endPointType;
  }

  public String getPath() {
    return path;
  }

  public String getSubPath() {
    return subPath;
  }

  public String getDoorArgument() {
    return doorArgument;
  }

  public boolean isRequiresAuth() {
    return requiresAuth;
  }

  public String getResponseKey() {
    return responseKey;
  }

  public JsonArray getViewsToRefresh() {
    return viewsToRefresh;
  }

  /**
   * These fields are part of the same instance state as the ones above. success and
   * successCallbacks are two sources for one result, and so are failure and failureCallbacks.
   */
  private String verb;
  private JsonObject payload;
  private JsonArray viewsToRefresh;
  private String responseKey;
  private String dedupableId;
  /**
   * This is a primitive, so it reads false when nothing sets it.
   */
  private boolean requiresAuth;
  private List<ZetletAction> success;
  private List<ZetletAction> failure;
  private List<ZetletAction> successCallbacks;
  private List<ZetletAction> failureCallbacks;


  public JsonObject getPayload() {
    return payload;
  }

  public String getVerb() {
    return verb;
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public String getMethod() {
    return method;
  }

  public String getVersion() {
    return version;
  }


  public String getEndPoint() {
    return endPoint;
  }

  public String getChannel() {
    return channel;
  }

  public String getDedupableId() {
    return dedupableId;
  }

  public String getBaseUrl() {
    return baseUrl;
  }


  /**
   * The text covers only part of the state: endPointType, path, subPath, doorArgument and the four
   * action lists are left out.
   */
  @Override
  public String toString() {
    return "Api{"
            + "channel='" + channel + '\''
            + ", baseUrl='" + baseUrl + '\''
            + ", endPoint='" + endPoint + '\''
            + ", version='" + version + '\''
            + ", method='" + method + '\''
            + ", headers=" + headers
            + ", verb='" + verb + '\''
            + ", payload=" + payload
            + ", viewsToRefresh=" + viewsToRefresh
            + ", responseKey='" + responseKey + '\''
            + ", dedupableId='" + dedupableId + '\''
            + ", requiresAuth=" + requiresAuth
            + '}';
  }

  /**
   * When success is null or empty, successCallbacks is returned as it is and may itself be null.
   * For example, success=[] and successCallbacks=[a] gives [a], while success=[b] gives [b]
   * whatever successCallbacks holds.
   */
  public List<ZetletAction> getSuccessCallbacks() {
    // Prefer success; fall back to successCallbacks when it is empty
    return success != null && !success.isEmpty() ? success : successCallbacks;
  }

  /**
   * This uses the same rule as getSuccessCallbacks: a null or empty failure list falls through to
   * failureCallbacks, which may be null.
   */
  public List<ZetletAction> getFailureCallbacks() {
    // Prefer failure; fall back to failureCallbacks when it is empty
    return failure != null && !failure.isEmpty() ? failure : failureCallbacks;
  }
}
