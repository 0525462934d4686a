/*
 * Talks to the account service through a Retrofit REST client and to PaymentService for payment
 * requests. The constructor builds the ZsaServiceApi client once. fetchAccountDetails turns that
 * client's callback into a ListenableFuture. requestPayment builds an amount list, metadata and a
 * two-day expiry and passes them to PaymentService. The user id and user name come from the
 * injected UserAuthManager on each call, not from the callers.
 */
package in.zeta.android.zsa;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import logging.core.Logger;

import in.zeta.android.PaymentService;
import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.apollo.i.UserAuthManager;
import in.apollo.android.currency.CurrencyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Named;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

public class ZsaService {

    private static final String KEY_BUSINESS_ID = "zeta.bank.businessID";
    private static final String KEY_CARD_PROGRAM_ID = "zeta.bank.cardProgramID";
    private static final String KEY_SHOULD_AUTO_CAPTURE = "shouldAutoCapture";

    private static final String ZSA_TRANSFER_PAYEE_SUFFIX = "@cashcard.example";
    private static final String ZSA_TRANSFER_TOWARDS_DESC_PREFIX = "Payment to Cash Card of ";
    /**
     * One static Gson converter is shared by every instance's REST adapter.
     */
    private static final GsonConverter gsonConverter = new GsonConverter(new Gson());
    /**
     * Two days is 172,800,000 ms; requestPayment adds this to the current time to get validUntil.
     */
    private static final long ZSA_REQUEST_VALIDITY_TIME_MILLIS = TimeUnit.DAYS.toMillis(2);
    public final ResultDispatcher<String> aadhaarSmsReceived = new ResultDispatcher<>();
    private final ZsaServiceApi zsaServiceApi;
    @Named("userAuthManager")
    private final UserAuthManager userAuthManager;
    private final PaymentService paymentService;
    private final CurrencyManager currencyService;

    /**
     * executorService is passed as both the HTTP executor and the callback executor, so Retrofit
     * runs requests and invokes Callback methods, such as those in fetchAccountDetails, on that
     * executor.
     */
    public ZsaService(String endpoint, PaymentService paymentService,
                      @Named("userAuthManager") UserAuthManager userAuthManager,
                      OkHttpClient okHttpClient, Executor executorService, CurrencyManager currencyService) {
        this.paymentService = paymentService;
        this.userAuthManager = userAuthManager;
        this.currencyService = currencyService;
        // Request lines and response statuses are logged at verbose level.
        this.zsaServiceApi = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(new OkClient(okHttpClient))
                .setConverter(gsonConverter)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Logger.verbose(msg);
                    }
                })
                .setExecutors(executorService, executorService)
                .build()
                .create(ZsaServiceApi.class);
    }

    /**
     * For example, an amount of 500 becomes one Money of 500 in the current currency code, and a
     * call at time T gives validUntil = T + 172,800,000. The metadata carries both ids plus
     * shouldAutoCapture set to "true". The amount is passed through unchanged, so its unit is
     * whatever Money takes.
     */
    public ListenableFuture<PaymentReceipt> requestPayment(String businessId, String cardProgramId, long amount) {
        List<Money> amounts = new ArrayList<>();
        Map<String, String> metadata = new HashMap<>();
        metadata.put(KEY_BUSINESS_ID, businessId);
        metadata.put(KEY_CARD_PROGRAM_ID, cardProgramId);
        metadata.put(KEY_SHOULD_AUTO_CAPTURE, String.valueOf(true));
        final long currentTime = System.currentTimeMillis();
        final long validUntil = currentTime + ZSA_REQUEST_VALIDITY_TIME_MILLIS;
        amounts.add(new Money(currencyService.getCurrentCurrencyCode(), amount));
        return paymentService.requestPayment(
                userAuthManager.getUserName(),
                userAuthManager.getUserId() + ZSA_TRANSFER_PAYEE_SUFFIX,
                amounts,
                validUntil,
                ZSA_TRANSFER_TOWARDS_DESC_PREFIX + userAuthManager.getUserName(),
                metadata
        );
    }

    /**
     * Adapts Retrofit's callback API to a future, which is completed by whichever callback
     * Retrofit invokes. The userID path segment comes from userAuthManager, not from the caller.
     */
    public ListenableFuture<AccountDetailsResponse> fetchAccountDetails(String sessionToken, String businessId, String cardProgramId) {
        final SettableFuture<AccountDetailsResponse> future = SettableFuture.create();
        zsaServiceApi.getAccountDetails(sessionToken, userAuthManager.getUserId(), businessId, cardProgramId, new Callback<AccountDetailsResponse>() {
            @Override public void success(AccountDetailsResponse accountDetailsResponse, Response response) {
                future.set(accountDetailsResponse);
            }
            // Kinds other than NETWORK, such as HTTP, conversion or unexpected errors, become a
            // plain Exception that keeps only the error's message, not the RetrofitError itself.
            @Override public void failure(RetrofitError error) {
                // Network failures are reported as timeouts
                if(error.getKind() == RetrofitError.Kind.NETWORK)
                    future.setException(new TimeoutException());
                else
                    future.setException(new Exception(error.getMessage()));
                Logger.e("Could not get account balance.");
            }
        });
        return future;
    }

    public interface ZsaServiceApi {

        /**
         * This uses the same path as getAccountDetails with /balance added, and the reply is
         * parsed as an untyped Object.
         */
        @GET("/account/{userID}/{businessID}/{cardProgramID}/balance")
        void getAccountBalance(
                @Header("X-Zeta-Authtoken") String sessionToken,
                @Path("userID") String userId,
                @Path("businessID") String businessId,
                @Path("cardProgramID") String cardProgramId,
                Callback<Object> callback);

        @GET("/account/{userID}/{businessID}/{cardProgramID}")
        void getAccountDetails(
                @Header("X-Zeta-Authtoken") String sessionToken,
                @Path("userID") String userId,
                @Path("businessID") String businessId,
                @Path("cardProgramID") String cardProgramId,
                Callback<AccountDetailsResponse> callback);

        /**
         * The request is sent as a JSON body through the Gson converter; no auth header is sent,
         * and the token travels inside the body.
         */
        @POST("/addEAadharOTP")
        void saveAadhaarOtp(@Body AadhaarOtpRequest aadhaarOtpRequest, Callback<Response> callback);
    }

    public static class AadhaarOtpRequest {
        public String authToken;
        public Map<String, String> userVector;
        public String otpMessage;
    }
}
