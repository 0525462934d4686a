package in.zeta.apollo.door;

/**
 * Called upon completing the request or when the request fails.
 *
 * @param <U> type of the request
 * @param <V> type of the response
 */
public interface ResponseCallback<U, V> {
  /**
   * Called for the request that was sent.
   * @param request the request
   */
  public void onRequest(U request);

  /**
   * Called on successful completion of the request
   *
   * @param response the response from the server
   */
  void onResponse(V response);

  /**
   * On failure to send the request or on receiving an error response.
   */
  void onFailure(Throwable ex);
}
