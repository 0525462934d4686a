package in.zeta.apollo.door;

import com.google.gson.JsonElement;

/**
 * A simple callback used to observe the response of a request
 *
 */
public interface JsonCallback {
  /**
   * Called upon completing the request
   *
   * @param data the response from the server
   */
  void onJson(JsonElement data);
}
