/*
 * Turns an ApiConfig into a future StatusResponse by one of three routes. A RequestSender set
 * through the setter takes every call. Otherwise the channel picks the route: the door channel
 * goes through HandyDoor, the proteus channel goes out as an OkHttp request, and any other channel
 * gets an immediate failure. Most errors come back as a completed StatusResponse with status
 * "FAILURE" or "CANCELLED" and a type/message JSON object from buildErrorJson. A failed
 * session-token lookup and a blank proteus URL instead produce a failed future. Asynchronous
 * results are completed on the injected bgpool executor.
 */
package in.apollo.android;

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

import logging.core.Logger;
import in.apollo.android.impl.RequestSender;
import in.apollo.android.zetlet.model.ApiConfig;
import in.apollo.android.zetlet.model.StatusResponse;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.network.NetworkProvider;
import in.zeta.apollo.door.DoorServiceException;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.i.UserAuthManager;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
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

public class ApiRequestExecutor {
    /**
     * Content type of every request body sent with a verb other than GET or HEAD.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Header that carries the session token on proteus requests that require auth.
     */
    private static final String X_ZETA_AUTHTOKEN = "X-Zeta-Authtoken";
    private static final Gson gson = new Gson();

    private final OkHttpClient okHttpClient;
    private final UserAuthManager userAuthManager;
    private final ThreadPoolService threadPoolService;
    private final HandyDoor handyDoor;
    /**
     * Left null unless the setter is called; once non-null, execute hands every config to it and
     * skips all channel handling here.
     */
    private RequestSender parentAppNetworkCallRouter;

    @Inject public ApiRequestExecutor(HandyDoor handyDoor,
                                      NetworkProvider networkProvider,
                                      UserAuthManager userAuthManager,
                                      @Named("bgpool") ThreadPoolService threadPoolService) {
        this.handyDoor = handyDoor;
        // The client is taken once at construction, so every proteus call shares it.
        this.okHttpClient = networkProvider.getOkHttpClient();
        this.userAuthManager = userAuthManager;
        this.threadPoolService = threadPoolService;
    }

    public void setParentAppNetworkCallRouter(RequestSender parentAppNetworkCallRouter) {
        this.parentAppNetworkCallRouter = parentAppNetworkCallRouter;
    }

    /**
     * The channel is compared case-insensitively, so "door", "Door" and "DOOR" all take the door
     * branch.
     */
    public ListenableFuture<StatusResponse> execute(ApiConfig config) {
        ListenableFuture<StatusResponse> statusResponseListenableFuture;
        if (this.parentAppNetworkCallRouter != null) {
            statusResponseListenableFuture = parentAppNetworkCallRouter.send(config);
        } else if (config.getChannel().equalsIgnoreCase("DOOR")) {
            // A blank endpoint fails at once, without contacting HandyDoor, with type
            // "NullPointerException" and message "End point is empty".
            if (StringHelper.isBlank(config.getEndPoint())) {
                NullPointerException e = new NullPointerException("End point is empty");
                return Futures.immediateFuture(new StatusResponse("FAILURE", buildErrorJson(e)));
            }
            final SettableFuture<StatusResponse> doorApiResponseFuture = SettableFuture.create();
            ListenableFuture<JsonElement> doorResponseFuture;
            // Both HandyDoor calls get the same arguments; requiresAuth only picks whether the
            // send waits for an authenticated session or just a connection.
            if (config.isRequiresAuth()) {
                doorResponseFuture = handyDoor.sendWhenAuthenticatedVia(config.getEndPoint(), config.getVersion(),
                        config.getMethod(), config.getDedupableId(), config.getPayload(), JsonElement.class);
            } else {
                doorResponseFuture = handyDoor.sendWhenConnectedVia(config.getEndPoint(), config.getVersion(),
                        config.getMethod(), config.getDedupableId(), config.getPayload(), JsonElement.class);
            }
            // The door future is wrapped with a 60 timeout, and the callback runs on the bgpool
            // executor rather than on the thread that completes the door call.
            Futures.addCallback(FutureTimeouts.withTimeout(doorResponseFuture, 60L), new FutureCallback<JsonElement>() {
                @Override public void onSuccess(JsonElement result) {
                    handleDoorResponse(result);
                }

                private void handleDoorResponse(JsonElement response) {
                    doorApiResponseFuture.set(new StatusResponse("SUCCESS", response));
                }

                // A timeout is reported as "CANCELLED" and anything else as "FAILURE". A
                // DoorServiceException keeps the server's own error type and message through
                // buildErrorJson.
                @Override public void onFailure(Throwable t) {
                    doorApiResponseFuture.set(new StatusResponse(
                            t instanceof TimeoutException ? "CANCELLED" : "FAILURE",
                            buildErrorJson(t)));
                }
            }, threadPoolService.getExecutor());
            statusResponseListenableFuture = doorApiResponseFuture;
        } else if (config.getChannel().equalsIgnoreCase("PROTEUS")) {
            if (config.isRequiresAuth()) {
                // The token is fetched before the request is built. If the token lookup fails,
                // transformAsync passes that failure on, so the returned future fails instead of
                // holding a StatusResponse.
                statusResponseListenableFuture = Futures.transformAsync(fetchAuthToken(), authToken -> sendRequest(config, authToken));
            } else {
                statusResponseListenableFuture = sendRequest(config, null);
            }
        } else {
            // Any channel other than door or proteus completes at once with a FAILURE whose type
            // is "InvalidParameterException".
            InvalidParameterException e = new InvalidParameterException(
                    "Unable to classify end point. Available end points are door and proteus.");
            statusResponseListenableFuture = Futures.immediateFuture(new StatusResponse("FAILURE",
                    buildErrorJson(e)));
        }
        return statusResponseListenableFuture;
    }

    /**
     * Builds and enqueues one proteus HTTP call. The returned future is completed later from the
     * OkHttp callbacks, or at once on precondition failures.
     */
    private ListenableFuture<StatusResponse> sendRequest(ApiConfig config, String authToken) {
        ListenableFuture<StatusResponse> result;
        // Requires a non-blank token when auth is needed. A blank token yields a FAILURE with
        // message "Unauthorized to access API", and no request is sent.
        if (config.isRequiresAuth() && StringHelper.isBlank(authToken)) {
            IllegalStateException e = new IllegalStateException("Unauthorized to access API");
            result = Futures.immediateFuture(new StatusResponse("FAILURE", buildErrorJson(e)));
        } else {
            final String url = buildUrl(config);
            // The headers are copied, so adding the auth header never changes the map held by the
            // config.
            Map<String, String> headers = config.getHeaders() == null ? new HashMap<>() : new HashMap<>(config.getHeaders());
            if (config.isRequiresAuth()) {
                headers.put(X_ZETA_AUTHTOKEN, authToken);
            }

            // buildUrl returns null when the base URL is blank. That case is the one path here
            // that returns a failed future rather than a FAILURE status.
            if (StringHelper.isBlank(url)) {
                result = Futures.immediateFailedFuture(new NullPointerException("Invalid API"));
            } else {
                Request.Builder request = new Request.Builder().url(url);
                // Verbs other than GET and HEAD carry the payload as a JSON body, or an empty body
                // when there is no payload. A blank verb goes out with the builder's default GET.
                String verb = config.getVerb();
                if ("HEAD".equalsIgnoreCase(verb)) {
                    request.head();
                } else if (!StringHelper.isBlank(verb) && !"GET".equalsIgnoreCase(verb)) {
                    String body = config.getPayload() != null && config.getPayload().size() != 0 ? gson.toJson(config.getPayload()) : "";
                    request.method(verb.toUpperCase(Locale.US), RequestBody.create(MEDIA_TYPE_JSON, body));
                }
                if (request != null) {
                    if (!headers.isEmpty()) {
                        // Headers.of replaces all builder headers with the copied map, including
                        // the auth header when one was added.
                        request.headers(Headers.of(headers));
                    }

                    final SettableFuture<StatusResponse> settableFuture = SettableFuture.create();
                    result = settableFuture;
                    // The call is enqueued through the Firebase Performance wrapper so it is
                    // measured. Both callbacks hop onto the bgpool pool, so parsing and completing
                    // the future happen off OkHttp's callback thread.
                    Call clientCall = okHttpClient.newCall(request.build());
                    FirebasePerfOkHttpClient.enqueue(clientCall, new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            ApiRequestExecutor.this.threadPoolService.execute(() -> {
                                Logger.error(e);
                                JsonObject errorBody = ApiRequestExecutor.this.buildErrorJson(e);
                                settableFuture.set(new StatusResponse("FAILURE", errorBody));
                            });
                        }

                        @Override
                        public void onResponse(Call call, final Response response) {
                            ApiRequestExecutor.this.threadPoolService.execute(() -> {
                                if (response.body() == null) {
                                    NullPointerException parseException = new NullPointerException(
                                            "Reponse is null for " + url);
                                    Logger.error(parseException);
                                    JsonObject errorBody = ApiRequestExecutor.this.buildErrorJson(parseException);
                                    settableFuture.set(new StatusResponse("FAILURE", errorBody));
                                } else {
                                    // The status follows the HTTP code: a 2xx code gives SUCCESS,
                                    // anything else gives FAILURE. The body is parsed either way,
                                    // so a 404 with body {"error":"x"} yields
                                    // StatusResponse("FAILURE", {"error":"x"}).
                                    String status = response.isSuccessful() ?
                                            "SUCCESS" : "FAILURE";

                                    JsonElement responseBody;
                                    try {
                                        // Gson parses an empty body to null, so an empty 200
                                        // response completes as SUCCESS with a null body.
                                        responseBody = gson.fromJson(response.body().string(), JsonElement.class);
                                    } catch (JsonSyntaxException | IOException parseError) {
                                        Logger.error(parseError, "Response is not a valid JSON");
                                        JsonObject errorBody = ApiRequestExecutor.this.buildErrorJson(parseError);
                                        settableFuture.set(new StatusResponse("FAILURE", errorBody));
                                        // The return skips the status set below, so a parse error
                                        // leaves FAILURE as the only result.
                                        return;
                                    }
                                    settableFuture.set(new StatusResponse(status, responseBody));
                                }
                            });
                        }
                    });
                } else {
                    NullPointerException requestException = new NullPointerException("Request is null");
                    result = Futures.immediateFuture(new StatusResponse("FAILURE", buildErrorJson(requestException)));
                }
            }
        }
        return result;
    }

    /**
     * Builds the error payload. For a DoorServiceException it takes the server-sent type and
     * message. For any other Throwable it uses the simple class name and getMessage(), so a
     * TimeoutException gives {"type":"TimeoutException","message":...}. A null message is stored
     * as JSON null.
     */
    private JsonObject buildErrorJson(Throwable t) {
        JsonObject jsonObject = new JsonObject();
        if (t instanceof DoorServiceException) {
            DoorServiceException e = (DoorServiceException) t;
            jsonObject.addProperty("type", e.getErrorResponse().error.type);
            jsonObject.addProperty("message", e.getErrorResponse().error.message);
        } else {
            jsonObject.addProperty("type", t.getClass().getSimpleName());
            jsonObject.addProperty("message", t.getMessage());
        }
        return jsonObject;
    }

    /**
     * Relays getSessionTokenAsync into a separate future: success passes the token through, and
     * failure passes the same exception on. The two-argument addCallback runs these callbacks on
     * whichever thread completes the token future.
     */
    private ListenableFuture<String> fetchAuthToken() {
        final SettableFuture<String> authTokenFuture = SettableFuture.create();
        Futures.addCallback(userAuthManager.getSessionTokenAsync(), new FutureCallback<String>() {
            public void onSuccess(String authToken) {
                completeWithToken(authToken);
            }

            private void completeWithToken(String authToken) {
                authTokenFuture.set(authToken);
            }

            public void onFailure(Throwable t) {
                authTokenFuture.setException(t);
            }
        });
        return authTokenFuture;
    }

    private String buildUrl(ApiConfig config) {
        String url = null;
        if (!StringHelper.isBlank(config.getBaseUrl())) {
            Uri httpBaseUrl = Uri.parse(config.getBaseUrl());
            Uri.Builder uriBuilder = httpBaseUrl.buildUpon();
            if (!StringHelper.isBlank(config.getEndPoint())) {
                uriBuilder.appendEncodedPath(config.getEndPoint());
            }

            if (!StringHelper.isBlank(config.getVersion())) {
                uriBuilder.appendEncodedPath(config.getVersion());
            }

            if (!StringHelper.isBlank(config.getMethod())) {
                uriBuilder.appendEncodedPath(config.getMethod());
            }

            // Only a GET puts the payload in the query string, one parameter per top-level key,
            // read with getAsString, so values need to be JSON primitives. For example, payload
            // {"page":2} appends "?page=2".
            if ("GET".equalsIgnoreCase(config.getVerb()) && config.getPayload() != null && config.getPayload().size() != 0) {
                Set<Map.Entry<String, JsonElement>> payloadEntrySet = config.getPayload().entrySet();
                for (Map.Entry<String, JsonElement> payloadEntry : payloadEntrySet) {
                    uriBuilder.appendQueryParameter(payloadEntry.getKey(), payloadEntry.getValue().getAsString());
                }
            }

            url = uriBuilder.build().toString();
        }

        return url;
    }
}
