/*
 * Wraps a Retrofit interface for the shadow card service and turns its callbacks into Guava
 * futures. getCardAttributes sends a GET with the two client and two server cipher and key values
 * as query parameters. It returns a SettableFuture that the callback completes with the parsed
 * CardAttributes or with an exception. The adapter uses the caller's OkHttp client, a Gson
 * converter and one executor for both requests and callbacks, so each future is completed on that
 * executor.
 */
package in.zeta.android.shadowcard;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import in.zeta.android.upi.UpiCreditRequest;
import in.zeta.android.payment.ShadowCardPaymentRequest;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * API client for shadow card operations
 */
public class ShadowCardClient {
  private static final String UNKNOWN_ERROR_EXCEPTION = "UNKNOWN ERROR";
  private static final String CONTENT_TYPE = "application/json";
  private static final double UPI_CREDIT_USER_VERSION = 1.0d;

  private static final GsonConverter gsonConverter =
    new GsonConverter(new Gson());

  private final ShadowCardProteusApi shadowCardProteusApi;

  public ShadowCardClient(
    final String baseUrl,
    final OkHttpClient okHttpClient,
    final Executor executor
  ) {
    final RestAdapter restAdapter = new RestAdapter.Builder()
      .setEndpoint(baseUrl).setClient(new OkClient(okHttpClient))
      .setConverter(gsonConverter).setLogLevel(RestAdapter.LogLevel.NONE)
      .setLog(new RestAdapter.Log() {
        @Override
        public void log(final String message) {
          timber.log.Timber.d(message);
        }
      }).setExecutors(executor, executor).build();
    shadowCardProteusApi = restAdapter.create(ShadowCardProteusApi.class);
  }

  public ListenableFuture<CardAttributes> getCardAttributes(
    final String cipher,
    final String key,
    final String serverCipherId,
    final String serverKeyId
  ) {
    // The future is returned at once, and it completes only when Retrofit invokes success or
    // failure for this request.
    final SettableFuture<CardAttributes> future = SettableFuture.create();

    shadowCardProteusApi
      .getCardAttr(cipher, key, serverCipherId, serverKeyId,
        createCallback(future));

    return future;
  }

  private Callback<CardAttributes> createCallback(
    final SettableFuture<CardAttributes> future
  ) {
    return new Callback<CardAttributes>() {
      @Override
      public void success(
        final CardAttributes cardAttributes,
        final Response response
      ) {
        handleSuccess(cardAttributes, response);
      }

      public void handleSuccess(
        final CardAttributes cardAttributes,
        final Response response
      ) {
        // Completes the future with whatever Gson produced from the body. The Response itself is
        // not inspected.
        future.set(cardAttributes);
      }

      @Override
      public void failure(final RetrofitError error) {
        reportFailure(future, error);
      }
    };
  }

  private void reportFailure(
    final SettableFuture future,
    final RetrofitError error
  ) {
    // Only network-level failures, such as an unreachable host or a socket timeout, become a
    // TimeoutException. HTTP error statuses, conversion errors, unexpected errors and a null error
    // all become one generic Exception, so callers cannot tell these apart by type.
    if (error != null && error.getKind() == RetrofitError.Kind.NETWORK) {
      future.setException(new TimeoutException());
    } else {
      future.setException(new Exception(UNKNOWN_ERROR_EXCEPTION));
    }
  }

  private interface ShadowCardProteusApi {
    /**
     * The no-cache header asks HTTP caches not to answer this request from a stored copy.
     */
    @GET("/getCardAttr")
    @Headers("Cache-Control: no-cache")
    void getCardAttr(
      @Query("clientCipher") final String clientCipher,
      @Query("clientKey") final String clientKey,
      @Query("serverCipherID") final String serverCipherID,
      @Query("serverKeyID") final String serverKeyID,
      final Callback<CardAttributes> callback
    );

    @POST("/pay")
    void initiateUPIPayment(
      @Body final ShadowCardPaymentRequest shadowCardPaymentRequest,
      final Callback<Object> callback
    );

    @POST("/client/callback")
    void upiProcessPayment(
      @Header("Content-Type") final String contentType,
      @Body final UpiCreditRequest upiCreditRequest,
      final Callback<Object> callback
    );
  }
}
