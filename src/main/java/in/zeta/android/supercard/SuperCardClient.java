/*
 * HTTP client for listing cards and setting a card PIN. Each public method creates a
 * SettableFuture and starts an asynchronous Retrofit call. The callback then completes the future
 * with either the parsed body or the RetrofitError. The single executor passed in runs both the
 * HTTP work and the callbacks.
 */
package in.zeta.android.supercard;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.Executor;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.POST;

public class SuperCardClient {

  private static final GsonConverter
      gsonConverter =
      new GsonConverter(new Gson());
  private final SuperCardServiceProteusApi superCardServiceProteusApi;

  public SuperCardClient(String endpoint, OkHttpClient okHttpClient, Executor callbackExecutor) {
    this.superCardServiceProteusApi =
        new RestAdapter.Builder()
            .setEndpoint(endpoint)
            .setClient(new OkClient(okHttpClient))
            .setConverter(gsonConverter)
            // BASIC keeps card data and PINs in request/response bodies out of the logs.
            .setLogLevel(RestAdapter.LogLevel.BASIC)
            .setLog(new RestAdapter.Log() {
              @Override
              public void log(String message) {
                timber.log.Timber.d(message);
              }
            })
            .setExecutors(callbackExecutor, callbackExecutor)
            .build()
            .create(SuperCardServiceProteusApi.class);
  }

  public ListenableFuture<GetSuperCardsResponse> getSuperCards(GetSuperCardsRequest request) {
    final SettableFuture<GetSuperCardsResponse> future = SettableFuture.create();
    superCardServiceProteusApi.getSuperCards(request,
        new Callback<GetSuperCardsResponse>() {
          @Override
          public void success(GetSuperCardsResponse getSuperCardsResponse, Response response) {
            // The raw Response is passed along but ignored; only the parsed body reaches the
            // future.
            onResponse(getSuperCardsResponse, response);
          }

          private void onResponse(GetSuperCardsResponse getSuperCardsResponse, Response response) {
            future.set(getSuperCardsResponse);
          }

          @Override
          public void failure(RetrofitError error) {
            future.setException(error);
          }
        });

    return future;
  }

  /**
   * The result is typed as Object, so Gson builds a generic structure from whatever body comes
   * back, such as a map for a JSON object.
   */
  public ListenableFuture<Object> setSuperCardPin(CardPinRequest request) {
    final SettableFuture<Object> future = SettableFuture.create();
    superCardServiceProteusApi.setSuperCardPin(request,
        new Callback<Object>() {
          @Override
          public void success(Object response, Response rawResponse) {
            future.set(response);
          }

          @Override
          public void failure(RetrofitError error) {
            // Both HTTP error statuses and network failures arrive here as a RetrofitError and
            // fail the future.
            future.setException(error);
          }
        });
    return future;
  }

  public interface SuperCardServiceProteusApi {
    @POST("/supercard/v2/getsupercards")
    void getSuperCards(
        @Body GetSuperCardsRequest request,
        Callback<GetSuperCardsResponse> callback);

    @POST("/physupercard/setpin")
    void setSuperCardPin(
        @Body CardPinRequest request,
        Callback<Object> callback);
  }
}
