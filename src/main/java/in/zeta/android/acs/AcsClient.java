/*
 * Sends a signed OTP for a card transaction to an ACS server over Retrofit and reports the outcome
 * as a ListenableFuture. The constructor builds one REST proxy per card network; submitOtp uses
 * the Mastercard endpoint and submitRupayOtp uses the RuPay one. Both POST an OtpRequest to the
 * same path and complete their future from the Retrofit callback, but they deliver different
 * exceptions on failure.
 */
package in.zeta.android.acs;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;
import in.zeta.apollo.signatory.model.SignablePayload;
import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.POST;

public class AcsClient {

    /**
     * Static, so every AcsClient instance turns OtpRequest fields into JSON with this one
     * converter.
     */
    private static final GsonConverter gsonConverter = new GsonConverter(new Gson());

    private final AcsProteusApi mastercardAcsApi;
    private final AcsProteusApi rupayAcsApi;

    public AcsClient(String mastercardEndpoint, String rupayEndpoint,
            OkHttpClient httpClient, Executor executor) {
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setClient(new OkClient(httpClient))
                .setConverter(gsonConverter)
                // Request bodies carry the OTP, so only request lines and statuses are logged
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Timber.d(message);
                    }
                })
                .setExecutors(executor, executor);
        // The builder is shared, so each proxy is built immediately after its own setEndpoint
        // call.
        mastercardAcsApi = builder.setEndpoint(mastercardEndpoint).build().create(
                AcsProteusApi.class);
        rupayAcsApi = builder.setEndpoint(rupayEndpoint).build().create(
                AcsProteusApi.class);
    }

    public ListenableFuture<Void> submitOtp(final OtpRequest request) {
        final SettableFuture<Void> future = SettableFuture.create();
        mastercardAcsApi.submitOTP(request,
                new Callback<Response>() {
                    @Override
                    public void success(Response o, Response response) {
                        Timber.v("Successfully reported", new Object[0]);
                        future.set(null);
                    }

                    @Override
                    public void failure(RetrofitError e) {
                        // Any network-level failure surfaces as a TimeoutException with no
                        // message. HTTP error statuses and conversion errors become a plain
                        // Exception that keeps only the Retrofit message.
                        if (e.getKind() == RetrofitError.Kind.NETWORK) {
                            future.setException(new TimeoutException());
                        } else {
                            future.setException(new Exception(e.getMessage()));
                        }
                        Timber.v("Failed to report", new Object[0]);
                    }
                });

        return future;
    }

    public ListenableFuture<Void> submitRupayOtp(final OtpRequest request) {
        final SettableFuture<Void> future = SettableFuture.create();
        rupayAcsApi.submitOTP(request,
                new Callback<Response>() {
                    @Override
                    public void success(Response aVoid, Response response) {
                        future.set(null);
                    }

                    @Override
                    public void failure(RetrofitError e) {
                        // Unlike submitOtp, this delivers the RetrofitError itself, with its kind
                        // and response intact.
                        future.setException(e);
                    }
                });

        return future;
    }


    private interface AcsProteusApi {
        /**
         * Relative path appended to whichever endpoint the proxy was built with.
         */
        String SUBMIT_OTP = "/submitOTP";

        @POST(SUBMIT_OTP)
        void submitOTP(@Body OtpRequest request, Callback<Response> pollCallback);
    }

    /**
     * Request body for both networks; AcsRequestHandler.requestOtp signs it before it is
     * submitted.
     */
    public static class OtpRequest extends SignablePayload {
        private final String transactionId;
        private final String otp;

        public OtpRequest(String transactionId, String otp) {
            this.transactionId = transactionId;
            this.otp = otp;
        }
    }
}
