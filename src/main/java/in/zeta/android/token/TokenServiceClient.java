/*
 * Wraps a Retrofit 1 RestAdapter, built on the given OkHttpClient and endpoint with Gson for
 * bodies, and turns its callback API into Guava futures. TokenCache calls fetchTokens(), which
 * posts a TokenInfo to the expand endpoint and completes the future from the callback.
 */
package in.zeta.android.token;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import in.zeta.android.token.model.TokenDetails;
import in.zeta.android.token.model.TokenInfo;
import in.zeta.android.token.model.SignedToken;

import java.util.List;
import java.util.concurrent.Executor;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.POST;

class TokenServiceClient {
  private final TokenServiceProteusApi tokenServiceProteusApi;

  /**
   * Static, so one GsonConverter with default Gson settings serves every instance.
   */
  private static final GsonConverter gsonConverter = new GsonConverter(new Gson());

  public TokenServiceClient(String endPoint, OkHttpClient httpClient, Executor executor) {
    tokenServiceProteusApi = new RestAdapter.Builder()
        .setEndpoint(endPoint)
        .setClient(new OkClient(httpClient))
        .setConverter(gsonConverter)
        // request and response bodies carry client tokens, so only the request line and status are logged
        .setLogLevel(RestAdapter.LogLevel.BASIC)
        .setLog(new RestAdapter.Log() {
          @Override
          public void log(String message) {
            timber.log.Timber.d(message);
          }
        })
        .setExecutors(executor, executor)
        .build()
        .create(TokenServiceProteusApi.class);
  }

  public ListenableFuture<List<TokenDetails>> fetchTokens(final TokenInfo tokenInfo) {
    final SettableFuture<List<TokenDetails>> future = SettableFuture.create();

    tokenServiceProteusApi.expandTokens(tokenInfo, new Callback<List<TokenDetails>>() {
      @Override
      public void success(List<TokenDetails> tokenDetailsList, Response response) {
        future.set(tokenDetailsList);
      }

      @Override
      public void failure(RetrofitError error) {
        // Only the error message is kept, so callers cannot tell network, HTTP status and
        // conversion failures apart by type.
        future.setException(new Exception(error.getMessage()));
      }
    });

    return future;
  }

  /**
   * Each method returns void and delivers its result to the Callback, which is the Retrofit 1
   * asynchronous style.
   */
  public interface TokenServiceProteusApi {
    @POST("/putAndExpand")
    void putAndExpand(@Body SignedToken signedToken, Callback<List<TokenDetails>> callback);

    @POST("/expand")
    void expandTokens(@Body TokenInfo tokenInfo, Callback<List<TokenDetails>> callback);
  }
}
