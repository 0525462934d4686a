/*
 * Submits user feedback as a support request over HTTP, authenticating with the user's verified
 * phone number and a session token. sendFeedback checks the stored profile and phone at once, then
 * waits for the async session token, builds a Basic Authorization header, creates the Retrofit API
 * on first use and posts the request. Each branch completes the returned future, either with true
 * or with an exception. The client caches the built API in a field, so later sends on the same
 * instance reuse it.
 */
package in.zeta.android.zendesk;

import android.util.Base64;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.squareup.okhttp.OkHttpClient;

import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.onboarding.model.PhoneNumber;
import in.zeta.android.user.UserProfileManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

public class ZendeskServiceClient {
    private static final String BASIC_AUTH_PREFIX = "Basic ";
    private static final Gson gson = new Gson();
    private final String endPoint;
    @Named("userAuthManager") private final UserAuthManager userAuthManager;
    private final OkHttpClient okHttpClient;
    /**
     * Built on the first send that gets a usable token and reused by every later send on this
     * instance.
     */
    private CreateTicketApi api;
    private UserProfileManager userProfileService;

    @Inject
    public ZendeskServiceClient(String endPoint,
                                @Named("userAuthManager") UserAuthManager userAuthManager,
                                OkHttpClient okHttpClient, UserProfileManager userProfileService) {

        this.endPoint = endPoint;
        this.userAuthManager = userAuthManager;
        this.okHttpClient = okHttpClient;
        this.userProfileService = userProfileService;
    }

    /**
     * Retrofit interface whose POST runs asynchronously and reports to the callback; the path is
     * relative to endPoint.
     */
    private interface CreateTicketApi {
        @Headers("Accept: application/json")
        @POST("/api/v2/requests.json")
        void createTicket(@Header("Authorization") String authorizationHeader,
                          @Body TicketRequest ticketRequest,
                          Callback<Response> callback);
    }

    /**
     * Returns at once; the future completes later from the token or HTTP callback. A missing
     * profile or verified phone fails it immediately with NullPointerException, while token lookup
     * failures and HTTP errors pass their original throwable through.
     */
    public ListenableFuture<Boolean> sendFeedback(String message) {
        final TicketRequest ticketRequest = new TicketRequest(message);
        final SettableFuture<Boolean> future = SettableFuture.create();

        if (userProfileService.getStoredProfile() == null) {
            future.setException(new NullPointerException("User profile is null"));
        } else {
            final PhoneNumber phoneNumber = userProfileService.getStoredProfile().getVerifiedPhone();
            if (phoneNumber == null) {
                future.setException(new NullPointerException("User's phone number is null"));
            } else {
                Futures.addCallback(userAuthManager.getSessionTokenAsync(), new FutureCallback<String>() {
                    @Override
                    public void onSuccess(final String authToken) {
                        // A token that StringHelper.isBlank rejects fails the future without
                        // sending anything.
                        if (StringHelper.isBlank(authToken)) {
                            future.setException(new NullPointerException("Session auth token is null, cannot create Zendesk ticket"));
                        } else {
                            // Credentials are "phoneNumber:authToken" in Base64; NO_WRAP keeps the
                            // header value free of line breaks, and getBytes uses the platform
                            // default charset.
                            String authorizationHeader = "Basic " + Base64.encodeToString((phoneNumber.phoneNumber + ":" + authToken).getBytes(), Base64
                                    .NO_WRAP);

                            // endPoint is the base URL that the relative POST path is resolved
                            // against; Gson converts the request body and OkHttp carries the call.
                            if (api == null) {
                                api = new RestAdapter.Builder()
                                        .setEndpoint(endPoint)
                                        .setClient(new OkClient(okHttpClient))
                                        .setConverter(new GsonConverter(gson))
                                        .setLogLevel(RestAdapter.LogLevel.BASIC)
                                        .setLog(new RestAdapter.Log() {
                                            @Override
                                            public void log(String logMessage) {
                                                // Logged with all whitespace removed
                                                timber.log.Timber.d(logMessage.replaceAll("\\s", ""));
                                            }
                                        })
                                        .build()
                                        .create(CreateTicketApi.class);
                            }

                            api.createTicket(authorizationHeader, ticketRequest, new Callback<Response>() {
                                @Override
                                public void success(Response response, Response rawResponse) {
                                    // Any success callback sets true; the response body is not
                                    // inspected.
                                    future.set(true);
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    // Both the log and the future get the RetrofitError, so
                                    // callers can read its details.
                                    timber.log.Timber.w(error, "Unable to create Zendesk ticket");
                                    future.setException(error);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        timber.log.Timber.w(throwable, "Unable to create Zendesk ticket as session auth token is not available");
                        future.setException(throwable);
                    }
                });
            }
        }


        return future;
    }

    /**
     * Gson serializes the single field, so the posted body is {"request":{"subject":"App
     * Feedback","comment":{"body":message}}}.
     */
    private static class TicketRequest {
        private JsonObject request = new JsonObject();

        TicketRequest(String message) {
            final JsonObject comment = new JsonObject();
            comment.add("body", new JsonPrimitive(message));

            request.add("subject", new JsonPrimitive("App Feedback"));
            request.add("comment", comment);
        }
    }
}
