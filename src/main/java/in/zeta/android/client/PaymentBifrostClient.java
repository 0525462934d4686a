/*
 * Charges a vending machine payment over HTTP with Retrofit 1 and OkHttp rather than through
 * HandyDoor. The constructor builds a RestAdapter on the given client and base URL with Gson
 * conversion and the two executors, then creates a BifrostApi proxy. payVendingMachine calls that
 * proxy with the stored API key as a header. It turns Retrofit's callback into a SettableFuture
 * that callers can compose.
 */
package in.zeta.android.client;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.payment.PaymentAuthorization;
import in.zeta.android.payment.TransactionStatus;

import javax.inject.Named;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public class PaymentBifrostClient {

  private BifrostApi bifrostApi;

  private final String apiKey;

  public PaymentBifrostClient(OkHttpClient okHttpClient, String bifrostUrl,
      String apiKey, @Named("bgpool") ThreadPoolService bgExecutor,
      @Named("http") ThreadPoolService httpExecutor) {
    this.apiKey = apiKey;
    // setExecutors takes the executor that runs HTTP requests first and the one that runs
    // callbacks second, so results are delivered on the bgpool executor. BASIC logging records the
    // request method and URL and the response status and timing.
    bifrostApi = new RestAdapter.Builder().setClient(new OkClient(okHttpClient))
        .setEndpoint(bifrostUrl)
        .setConverter(new GsonConverter(new Gson()))
        .setExecutors(httpExecutor, bgExecutor)
        .setLogLevel(RestAdapter.LogLevel.BASIC)
        .build()
        .create(BifrostApi.class);
  }

  public ListenableFuture<TransactionStatus> payVendingMachine(PaymentAuthorization
      paymentAuthorization) {
    // The future is returned at once, before the request completes; exactly one of the callback
    // methods below completes it later.
    final SettableFuture<TransactionStatus> paymentStatus = SettableFuture.create();
    bifrostApi.payVendingMachine(apiKey, paymentAuthorization,
        new retrofit.Callback<TransactionStatus>() {
          @Override
          public void success(TransactionStatus transactionStatus, Response response) {
            settlePayment(transactionStatus, response);
          }

          // Called only from success, so the future is set with the deserialised body of a
          // successful response.
          @SuppressWarnings("unused")
          public void settlePayment(TransactionStatus transactionStatus, Response response) {
            paymentStatus.set(transactionStatus);
          }

          @Override
          public void failure(RetrofitError error) {
            // RetrofitError covers network, conversion and HTTP status failures alike, and each of
            // them reaches the caller as the future's exception.
            paymentStatus.setException(error);
          }
        });
    return paymentStatus;
  }

  public interface BifrostApi {
    /**
     * The path is appended to the base URL given to the constructor; the void return plus Callback
     * parameter makes Retrofit run the call asynchronously.
     */
    @POST("/v2.0/zeta/transactions/chargeWithAuth")
    void payVendingMachine(@Header("apiKey") String apiKey,
        @Body PaymentAuthorization paymentAuthorization,
        Callback<TransactionStatus> transactionStatusCallback);
  }
}
