/*
 * Pairs a status string with an arbitrary JSON payload. The two constants give the key names
 * "message" and "type" for error details.
 */
package in.apollo.android.zetlet.model;

import com.google.gson.JsonElement;

public class StatusResponse {

  public static final String KEY_ERROR_MESSAGE = "message";
  public static final String KEY_ERROR_TYPE = "type";
  private String status;
  private JsonElement data;

  public StatusResponse(String status, JsonElement data) {
    this.status = status;
    this.data = data;
  }

  public String getStatus() {
    return status;
  }

  public JsonElement getData() {
    return data;
  }
}
