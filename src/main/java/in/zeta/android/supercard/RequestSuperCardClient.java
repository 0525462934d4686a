/*
 * Client that places a card order over HTTP. requestSuperCard first waits for the session token
 * future. It then posts the address with that token in a header and completes its own future from
 * Retrofit's callback. The returned future therefore fails if either the token lookup or the
 * request fails. The response body is discarded, and success yields null.
 */
package in.zeta.android.supercard;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Inject;
import javax.inject.Named;

import in.zeta.apollo.i.UserAuthManager;
import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public class RequestSuperCardClient {
  private static final Gson gson =
      new Gson();
  private RequestSuperCardApi api;
  @Named("userAuthManager")
  private UserAuthManager userAuthManager;

  @Inject
  public RequestSuperCardClient(
      String endpoint,
      @Named("userAuthManager") UserAuthManager userAuthManager,
      OkHttpClient okHttpClient) {
    this.api =
        new RestAdapter.Builder()
            .setEndpoint(endpoint)
            .setClient(new OkClient(okHttpClient))
            .setConverter(new GsonConverter(gson))
            // BASIC keeps the auth token header and request bodies out of the logs.
            .setLogLevel(RestAdapter.LogLevel.BASIC)
            .setLog(new RestAdapter.Log() {
              @Override
              public void log(String message) {
                // Every whitespace character is stripped from each log line, so spaced or
                // multi-line messages are logged as one unbroken run of text.
                timber.log.Timber.d(message.replaceAll("\\s", ""));
              }
            })
            .build()
            .create(RequestSuperCardApi.class);
    this.userAuthManager = userAuthManager;
  }

  public ListenableFuture<Void> requestSuperCard(SuperCardAddress model) {
    // transformAsync runs the function only after the token future succeeds; a failed token lookup
    // fails the returned future without sending any request.
    return Futures.transformAsync(
        userAuthManager.getSessionTokenAsync(),
        new AsyncFunction<String, Void>() {
          @Override
          public ListenableFuture<Void> apply(String authToken) throws Exception {
            // A SettableFuture bridges Retrofit's callback style to the future chain, and
            // whichever callback fires completes it.
            final SettableFuture<Void> future = SettableFuture.create();
            api.requestSuperCard(
                authToken,
                model,
                new Callback<Response>() {
                  @Override
                  public void success(Response response, Response rawResponse) {
                    timber.log.Timber.d("Request super card succeeded: " + response);
                    future.set(null);
                  }

                  @Override
                  public void failure(RetrofitError error) {
                    timber.log.Timber.w(error, "Request super card failed");
                    // The RetrofitError becomes the future's failure, so callers see it as the
                    // cause of an ExecutionException.
                    future.setException(error);
                  }
                });
            return future;
          }
        });
  }


  private interface RequestSuperCardApi {
    @POST("/order/createorder")
    void requestSuperCard(
        @Header("X-Zeta-Authtoken") String authToken,
        @Body SuperCardAddress model,
        Callback<Response> callback);
  }
}
