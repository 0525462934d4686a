/*
 * Posts signed SwipeToPay OTP requests to the backend through Retrofit and exposes each result as
 * a ListenableFuture. The constructor builds the REST interface once from the base URL, OkHttp
 * client and executor. submitOtp sends one request per call and completes its future from the
 * success or failure callback.
 */
package in.zeta.android.pwz;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.POST;

import in.zeta.apollo.signatory.model.SignablePayload;

/**
 * Client to submit SwipeToPay OTPs to the backend.
 */
public class PayWithZetaClient {
    /**
     * One Gson converter is shared by every instance; it serializes OtpRequest using its
     * SerializedName keys.
     */
    private static final GsonConverter gsonConverter = new GsonConverter(new Gson());
    private final PwzProteusApi pwzProteusApi;

    public PayWithZetaClient(String baseUrl, OkHttpClient okHttpClient, Executor executor) {
        pwzProteusApi = new RestAdapter.Builder()
            .setEndpoint(baseUrl)
            .setClient(new OkClient(okHttpClient))
            .setConverter(gsonConverter)
            .setLogLevel(RestAdapter.LogLevel.BASIC)
            .setLog(new RestAdapter.Log() {
                // Retrofit's basic request and response lines go to Timber at debug level.
                @Override public void log(String message) {
                    timber.log.Timber.d(message);
                }
            })
                .setExecutors(executor, executor)
            .build()
            .create(PwzProteusApi.class);
    }

    /**
     * Report the outcome of a SwipeToPay interaction and submit OTP
     * @return a listenable future that completes in successful or failure
     */
    public ListenableFuture<Void> submitOtp(final OtpRequest request) {
        // One of the two callbacks below completes this once; on success it holds null.
        final SettableFuture future = SettableFuture.create();
        pwzProteusApi.submitOTP(request, new Callback<Response>() {
            @Override
            public void success(Response response, Response rawResponse) {
                timber.log.Timber.v("Successfully reported", new Object[0]);
                future.set(null);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Network-kind failures, such as no connection, reach callers as a
                // TimeoutException, while HTTP and conversion errors become a plain Exception
                // carrying Retrofit's message.
                if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                    future.setException(new TimeoutException());
                } else {
                    future.setException(new Exception(retrofitError.getMessage()));
                }
                timber.log.Timber.v("Failed to report", new Object[0]);
            }
        });

        return future;
    }

    private interface PwzProteusApi {
        /**
         * Resolved against the base URL given to the constructor; the response body is not read.
         */
        @POST("/authViaSwipe")
        void submitOTP(@Body OtpRequest otpRequest, Callback<Response> responseCallback);
    }

    public static class OtpRequest extends SignablePayload {
        /**
         * Sent under the JSON keys paymentRequestID, merchantID and otp; the toBytes and sign
         * calls the manager makes come from SignablePayload.
         */
        @SerializedName("paymentRequestID")
        private final String paymentRequestId;
        @SerializedName("merchantID")
        private final String merchantId;
        private final String otp;

        public OtpRequest(String paymentRequestId, String merchantId, String otp) {
            this.paymentRequestId = paymentRequestId;
            this.merchantId = merchantId;
            this.otp = otp;
        }
    }
}
