/*
 * Builds a Retrofit REST client for the Aadhaar OTP endpoint and exposes a dispatcher for received
 * Aadhaar SMS text. The adapter targets the given base URL through the shared OkHttp client with a
 * Gson converter. It uses one executor both for running requests and for delivering callbacks.
 */
package in.zeta.android.selfkyc;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.apollo.i.UserAuthManager;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Named;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.POST;

public class SelfKycService {
  /**
   * Shared by all instances. Gson turns request bodies into JSON and JSON responses back into
   * objects.
   */
  private static final GsonConverter gsonConverter = new GsonConverter(new Gson());

  @Named("userAuthManager")
  private final UserAuthManager userAuthManager;
  private final SelfKycServiceApi selfKycServiceApi;

  public final ResultDispatcher<String> aadhaarSmsReceived = new ResultDispatcher<>();

  public SelfKycService(@Named("userAuthManager") final UserAuthManager userAuthManager,
                        final String zrsBaseUrl,
                        final OkHttpClient okHttpClient,
                        final Executor executor) {
    this.userAuthManager = userAuthManager;

    final RestAdapter restAdapter = new RestAdapter.Builder()
        .setEndpoint(zrsBaseUrl)
        .setClient(new OkClient(okHttpClient))
        .setConverter(gsonConverter)
        .setLogLevel(RestAdapter.LogLevel.NONE)
        .setLog(new RestAdapter.Log() {
          @Override
          public void log(final String message) {
            timber.log.Timber.d(message);
          }
        })
        .setExecutors(executor, executor)
        .build();
    selfKycServiceApi = restAdapter.create(SelfKycServiceApi.class);
  }

  public interface SelfKycServiceApi {

    /**
     * Posts the request as a JSON body. The callback gets the raw Response, so no response body
     * conversion takes place.
     */
    @POST("/addEAadharOTP")
    void addAadhaarOtp(
        @Body final AadhaarOtpRequest request,
        final Callback<Response> callback
    );
  }

  /**
   * Gson serializes these public fields by name, so renaming one changes the JSON key the server
   * receives.
   */
  public static class AadhaarOtpRequest {
    public String authToken;
    public Map<String, String> userVector;
    public String otpMessage;
  }
}
