/*
 * Loads a zapp's script bundle as a stream without blocking the caller. loadScript returns a
 * future at once. A blank URL gives an empty stream; otherwise a task on the injected HTTP thread
 * pool asks the OkHttp cache first and goes to the network only when the cache cannot answer. The
 * future fails when neither gives a successful response or a call throws. The stream belongs to
 * whoever receives it, and that code must close it.
 */
package in.apollo.android.zapps.shophook;

import android.content.Context;

import com.google.common.base.Charsets;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.StringHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Named;

public class ZappScriptLoader {

    private final Context context;
    private final OkHttpClient client;
    private final ThreadPoolService threadPoolService;

    @Inject
    public ZappScriptLoader(Context context, OkHttpClient client,
            @Named("http") ThreadPoolService threadPoolService) {
        this.context = context;
        this.client = client;
        this.threadPoolService = threadPoolService;
    }

    public ListenableFuture<InputStream> loadScript(final String scriptUrl) {
        ListenableFuture<InputStream> future;
        // A blank URL is treated as an empty script rather than an error, so the future succeeds
        // with a zero-byte stream.
        if (StringHelper.isBlank(scriptUrl)) {
            future = Futures.immediateFuture(new ByteArrayInputStream("".getBytes(Charsets.UTF_8)));
        } else {
            // Created before the task is scheduled so it can be returned at once; the pool thread
            // completes it later.
            final SettableFuture<InputStream> inputStreamFuture = SettableFuture.create();
            future = inputStreamFuture;
            threadPoolService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream inputStream = fetchStream(scriptUrl);
                        // fetchStream returns null only when both the cache response and the
                        // network response were unsuccessful.
                        if (inputStream == null) {
                            inputStreamFuture.setException(new NullPointerException("InputStream from url "
                                    + scriptUrl + " is null."));
                        } else {
                            inputStreamFuture.set(inputStream);
                        }
                    } catch (Exception e) {
                        // Network, IO and URL errors all end up in the future instead of escaping
                        // on the pool thread.
                        inputStreamFuture.setException(e);
                    }
                }
            });
        }
        return future;
    }

    // Tries the HTTP cache first, then falls back to the network.
    private InputStream fetchStream(String scriptUrl) throws Exception {
        InputStream inputStream = null;
        Response cacheResponse = fetchFromCache(scriptUrl);
        // With FORCE_CACHE, OkHttp answers 504 when the URL is not cached or the cached copy needs
        // the network, so that case falls through to the network fetch.
        if (cacheResponse.isSuccessful()) {
            inputStream = cacheResponse.body().byteStream();
        } else {
            Response response = fetchFromNetwork(scriptUrl);
            if (response.isSuccessful()) {
                // The open body stream is returned unread; closing it is up to the future's
                // consumer.
                inputStream = response.body().byteStream();
            } else {
                // A failed network response has its body closed here, since no stream is handed
                // out for it.
                response.body().close();
            }
        }
        return inputStream;
    }

    private Response fetchFromCache(String scriptUrl) throws Exception {
        Request request = new Request.Builder().cacheControl(CacheControl.FORCE_CACHE).url(scriptUrl)
                .build();
        return client.newCall(request).execute();
    }

    private Response fetchFromNetwork(String scriptUrl) throws Exception {
        Request request = new Request.Builder().cacheControl(CacheControl.FORCE_NETWORK).url(scriptUrl)
                .build();
        return client.newCall(request).execute();
    }

    /**
     * Starts a load only for its effect and discards the script: a delivered stream is closed
     * unread, and failures are ignored.
     */
    void prefetch(ShopHook hook) {
        Futures.addCallback(loadScript(hook.getScriptBundleUrl()), new FutureCallback<InputStream>() {
            @Override
            public void onSuccess(InputStream result) {
                closeStream(result);
            }

            @Override
            public void onFailure(Throwable t) {
            }

            // A close error is ignored, because the prefetch has no caller to report it to.
            public void closeStream(InputStream stream) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        });
    }

    public void release() {

    }
}
