/*
 * Sends the API calls that an ApiConfig describes and returns each result as a ListenableFuture of
 * StatusResponse. send picks a route from the endpoint type. DOOR calls go through HandyDoor with
 * a time limit. PROTEUS calls are built into OkHttp requests by performRequest, which first waits
 * on fetchAuthToken when the config needs auth. Results and errors become SUCCESS, FAILURE or
 * CANCELLED responses, and buildErrorJson shapes every error into a type/message JSON object.
 * Completion callbacks run on the injected background pool, and the constructor registers the
 * instance with the other ApiRequestExecutor it receives.
 */
package in.zeta.android;

import android.net.Uri;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.impl.RequestSender;
import in.apollo.android.zetlet.model.ApiConfig;
import in.apollo.android.zetlet.model.StatusResponse;
import in.zeta.apollo.door.DoorServiceException;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.network.NetworkProvider;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiRequestExecutor implements RequestSender {
    /**
     * Content type of every request body that performRequest builds, including the zero-length
     * body sent when there is no payload.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Header that performRequest fills with the fetched token for configs that require auth.
     */
    private static final String X_ZETA_AUTHTOKEN = "X-Zeta-Authtoken";
    /**
     * One Gson instance serialises request payloads and parses response bodies; Gson instances are
     * thread-safe, so callbacks on pool threads can share it.
     */
    private static final Gson gson = new Gson();

    /**
     * Taken once from the NetworkProvider at construction; every PROTEUS request goes out on this
     * client.
     */
    private final OkHttpClient okHttpClient;
    @Named("userAuthManager")
    private final UserAuthManager userAuthManager;
    /**
     * Its executor runs the DOOR completion callback and the OkHttp response handling, so response
     * parsing happens off OkHttp's own callback threads.
     */
    private final ThreadPoolService threadPoolService;
    @Named("handyDoor")
    private final HandyDoor handyDoor;

    /**
     * The constructor stores its dependencies and then registers this instance as the generic
     * executor's parent-app network call router. Registration is the last step, so every field is
     * already set when the generic executor can first reach this instance.
     */
    @Inject
    public ApiRequestExecutor(@Named("handyDoor") HandyDoor handyDoor,
                              NetworkProvider networkProvider,
                              @Named("userAuthManager") UserAuthManager userAuthManager,
                              @Named("bgpool") ThreadPoolService threadPoolService,
                              in.apollo.android.ApiRequestExecutor genericNetworkOperationsManager) {
        this.handyDoor = handyDoor;
        this.okHttpClient = networkProvider.getOkHttpClient();
        this.userAuthManager = userAuthManager;
        this.threadPoolService = threadPoolService;
        genericNetworkOperationsManager.setParentAppNetworkCallRouter(this);
    }


    @Override
    public ListenableFuture<StatusResponse> send(ApiConfig config) {
        ListenableFuture<StatusResponse> handleGet;
        // The endpoint type is matched ignoring case, so "door" also takes this branch. Any type
        // other than DOOR or PROTEUS ends in the FAILURE response at the bottom.
        if (config.getEndPointType().equalsIgnoreCase("DOOR")) {
            // A blank endpoint fails at once without calling HandyDoor, and its error JSON reads
            // {"type":"NullPointerException","message":"End point is empty"}.
            if (StringHelper.isBlank(config.getEndPoint())) {
                handleGet = Futures.immediateFuture(new StatusResponse("FAILURE", buildErrorJson(new NullPointerException("End point is empty"))));
            } else {
                final SettableFuture<StatusResponse> doorApiResponseFuture = SettableFuture.create();
                final ListenableFuture<JsonElement> doorCallFuture;
                // isRequiresAuth chooses between HandyDoor's authenticated and plain request. Both
                // ask for a raw JsonElement, so the reply goes into the StatusResponse unparsed.
                if (config.isRequiresAuth())
                    doorCallFuture = handyDoor.authenticatedRequest(config.getEndPoint(), config.getPath(), config.getSubPath(),
                            config.getDoorArgument(), config.getPayload(), JsonElement.class);
                else
                    doorCallFuture = handyDoor.request(config.getEndPoint(), config.getPath(), config.getSubPath(),
                            config.getDoorArgument(), config.getPayload(), JsonElement.class);
                // The HandyDoor future is wrapped with a limit of 60L from FutureTimeouts, and its
                // outcome is copied into doorApiResponseFuture on the pool. The caller therefore
                // gets a response on both success and failure, never an exception.
                Futures.addCallback(FutureTimeouts.withTimeout(doorCallFuture, 60L), new FutureCallback<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonElement result) {
                        StatusResponse statusResponse = new StatusResponse("SUCCESS", result);
                        doorApiResponseFuture.set(statusResponse);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A TimeoutException, such as one from the wrapped limit, is reported as
                        // CANCELLED so callers can tell a slow call from a failed one. Every other
                        // throwable becomes FAILURE with its error JSON.
                        final String status;
                        if (t instanceof TimeoutException)
                            status = "CANCELLED";
                        else
                            status = "FAILURE";
                        doorApiResponseFuture.set(new StatusResponse(status, buildErrorJson(t)));
                    }
                }, threadPoolService.getExecutor());
                handleGet = doorApiResponseFuture;
            }
        } else if (config.getEndPointType().equalsIgnoreCase("PROTEUS")) {
            // With auth, the request waits for the token. If fetchAuthToken fails, transformAsync
            // passes that exception on, so this future fails instead of yielding a FAILURE
            // response.
            if(config.isRequiresAuth()) {
                ListenableFuture<String> tokenFuture = fetchAuthToken();
                ListenableFuture<StatusResponse> getWithTokenFuture = Futures.transformAsync(tokenFuture, (token) -> performRequest(config, token));
                handleGet = getWithTokenFuture;
            } else {
                // Without auth the token is null, which performRequest accepts because its
                // blank-token check applies only to configs that require auth.
                handleGet = performRequest(config, null);
            }
        } else {
            StatusResponse statusResponse = new StatusResponse("FAILURE", buildErrorJson(new InvalidParameterException("Unable to classify end point. Available end points are door and proteus.")));
            handleGet = Futures.immediateFuture(statusResponse);
        }
        return handleGet;
    }

    /**
     * Builds and enqueues one OkHttp call and completes the returned future from its callback. A
     * missing token, a network error, a missing body or a non-JSON body each give a FAILURE
     * response. The future itself fails only when buildUrl gives no URL. Otherwise the response
     * status follows the HTTP code and its data is the parsed body.
     */
    private ListenableFuture<StatusResponse> performRequest(ApiConfig apiConfig, String authToken) {
        if(apiConfig.isRequiresAuth() && StringHelper.isBlank(authToken)) {
            return Futures.immediateFuture(new StatusResponse("FAILURE", buildErrorJson(new IllegalStateException("Unauthorized to access API"))));
        }
        String url = buildUrl(apiConfig);
        Map<String, String> headers;
        if(apiConfig.getHeaders() == null) {
            headers = new HashMap<>();
        } else {
            // The config's headers are copied into a new map, so adding the auth token below
            // leaves the ApiConfig's own map unchanged.
            headers = new HashMap<>(apiConfig.getHeaders());
        }

        if(apiConfig.isRequiresAuth()){
            headers.put(X_ZETA_AUTHTOKEN, authToken);
        }

        // buildUrl returns null when the base URL is blank, and that case fails the future itself
        // with a NullPointerException instead of yielding a FAILURE response.
        if (StringHelper.isBlank(url)) {
            return Futures.immediateFailedFuture(new NullPointerException("Invalid API"));
        }

        final Request.Builder builder = new Request.Builder();
        builder.url(url);
        // Methods other than GET and HEAD carry the payload as a JSON body, or an empty body when
        // there is no payload. A blank method goes out with the builder's default GET.
        final String method = apiConfig.getMethod();
        if ("HEAD".equalsIgnoreCase(method)) {
            builder.head();
        } else if (!StringHelper.isBlank(method) && !"GET".equalsIgnoreCase(method)) {
            String requestObjectString = apiConfig.getPayload() != null && apiConfig.getPayload().size() != 0
                    ? gson.toJson(apiConfig.getPayload()) : "";
            RequestBody tempRequestBody = RequestBody.create(MEDIA_TYPE_JSON, requestObjectString);
            // The method name is upper-cased with Locale.US, so "post" becomes "POST" whatever the
            // device locale is.
            builder.method(method.toUpperCase(Locale.US), tempRequestBody);
        }

        if (builder == null) {
            return Futures.immediateFuture(new StatusResponse("FAILURE", buildErrorJson(new NullPointerException("Request is null"))));
        }

        // builder.headers replaces the builder's header set with the pairs from the map; when
        // there are no headers the step is skipped.
        if (!headers.isEmpty()) {
            Headers headerPairs = Headers.of(headers);
            builder.headers(headerPairs);
        }

        final SettableFuture<StatusResponse> settableFuture = SettableFuture.create();
        // FirebasePerfOkHttpClient.enqueue enqueues the call through the Firebase Performance
        // wrapper so the request is measured. Both callbacks move to the pool before they touch
        // the future.
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(builder.build()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp-level failures, such as no connection, end here and become a FAILURE
                // response that carries the IOException's class name and message.
                threadPoolService.execute(() -> {
                    timber.log.Timber.w(e);
                    JsonObject errorJson = buildErrorJson(e);
                    StatusResponse statusResponse = new StatusResponse("FAILURE", errorJson);
                    settableFuture.set(statusResponse);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                threadPoolService.execute(() -> {
                    if (response.body() == null) {
                        NullPointerException nullPointerException = new NullPointerException("Reponse is null for " + url);
                        timber.log.Timber.w(nullPointerException);
                        JsonObject errorJson = buildErrorJson(nullPointerException);
                        StatusResponse statusResponse = new StatusResponse("FAILURE", errorJson);
                        settableFuture.set(statusResponse);
                    } else {
                        String status;
                        // isSuccessful means an HTTP code from 200 to 299. Other codes still pass
                        // their body on: for example, a 404 with a JSON error body gives FAILURE
                        // with that parsed body as its data.
                        if (response.isSuccessful()) {
                            status = "SUCCESS";
                        } else {
                            status = "FAILURE";
                        }
                        JsonElement responseJson;
                        try {
                            // string() reads the whole body. A body that is not JSON, such as an
                            // HTML error page, throws JsonSyntaxException and replaces the
                            // code-based status with a FAILURE error JSON. An empty body parses to
                            // null in Gson and is passed on as null data.
                            responseJson = gson.fromJson(response.body().string(), JsonElement.class);
                        } catch (JsonSyntaxException | IOException e) {
                            timber.log.Timber.w(e, "Response is not a valid JSON");
                            JsonObject errorJson = buildErrorJson(e);
                            StatusResponse statusResponse = new StatusResponse("FAILURE", errorJson);
                            settableFuture.set(statusResponse);
                            // Returning here keeps the future from being set a second time below.
                            return;
                        }
                        StatusResponse statusResponse = new StatusResponse(status, responseJson);
                        settableFuture.set(statusResponse);
                    }
                });
            }
        });
        return settableFuture;
    }

    /**
     * Turns any throwable into a JSON object with "type" and "message". A DoorServiceException
     * supplies the type and message of its server error response. Any other throwable gives its
     * simple class name and getMessage, which becomes JSON null when the message is null.
     */
    private JsonObject buildErrorJson(Throwable t) {
        JsonObject jsonObject = new JsonObject();
        if (t instanceof DoorServiceException) {
            DoorServiceException doorServiceException = (DoorServiceException) t;
            jsonObject.addProperty("type", doorServiceException.getErrorResponse().error.type);
            jsonObject.addProperty("message", doorServiceException.getErrorResponse().error.message);
        } else {
            jsonObject.addProperty("type", t.getClass().getSimpleName());
            jsonObject.addProperty("message", t.getMessage());
        }
        return jsonObject;
    }

    /**
     * Copies the outcome of userAuthManager.getAuthToken into a new future: the token on success,
     * the same throwable on failure. A null token is passed through and then rejected by
     * performRequest's blank check.
     */
    private ListenableFuture<String> fetchAuthToken() {
        final SettableFuture<String> authTokenFuture = SettableFuture.create();
        Futures.addCallback(userAuthManager.getAuthToken(), new FutureCallback<String>() {
            @Override
            public void onSuccess(String result) {
                handleToken(result);
            }

            public void handleToken(String result) {
                authTokenFuture.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                authTokenFuture.setException(t);
            }
        });
        return authTokenFuture;
    }

    /**
     * Joins base URL, endpoint, path and subPath with appendEncodedPath, which inserts the
     * separating slash but does not escape the segments, so each segment must already be
     * URL-encoded. Blank parts are skipped, and a blank base URL returns null.
     */
    private String buildUrl(ApiConfig apiConfig) {
        if (StringHelper.isBlank(apiConfig.getBaseUrl())) {
            return null;
        }
        final Uri.Builder builder = Uri.parse(apiConfig.getBaseUrl()).buildUpon();
        if (!StringHelper.isBlank(apiConfig.getEndPoint())) {
            builder.appendEncodedPath(apiConfig.getEndPoint());
        }
        if (!StringHelper.isBlank(apiConfig.getPath())) {
            builder.appendEncodedPath(apiConfig.getPath());
        }
        if (!StringHelper.isBlank(apiConfig.getSubPath())) {
            builder.appendEncodedPath(apiConfig.getSubPath());
        }

        // Only GET sends its payload as query parameters, one for each top-level entry read
        // through getAsString, so each value must be a JSON primitive. For example, base b,
        // endpoint v1, path users and payload {"id":"7"} give b/v1/users?id=7.
        if ("GET".equalsIgnoreCase(apiConfig.getMethod()) &&
                apiConfig.getPayload() != null && apiConfig.getPayload().size() != 0) {
            for (Map.Entry<String, JsonElement> objectEntry : apiConfig.getPayload().entrySet()) {
                builder.appendQueryParameter(objectEntry.getKey(), objectEntry.getValue().getAsString());
            }
        }
        return builder.build().toString();
    }

}
