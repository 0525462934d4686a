/*
 * Builds and holds one set of networking objects: an OkHttp 3 client with timeouts, a disk cache
 * and request logging, plus Retrofit converter and call adapter factories. The constructor creates
 * everything once and the getters hand out the same instances, so every user of a getter shares
 * one client and its cache.
 */
package in.zeta.android.commons.util.network;

import android.content.Context;

import com.google.gson.Gson;

import retrofit2.adapter.guava.GuavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import in.zeta.android.commons.executor.ThreadPoolService;
import timber.log.Timber;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkProvider {
    private final OkHttpClient okHttpClient;
    private final Gson gson;
    private final SimpleXmlConverterFactory simpleXmlConverterFactory;
    private final ScalarsConverterFactory scalarConverterFactory;
    private final GsonConverterFactory gsonConverterFactory;
    private final GuavaCallAdapterFactory guavaCallAdapterFactory;
    private final ThreadPoolService threadPoolService;
    private final long OK_HTTP_CACHE_SIZE = 10 * 1024 * 1024; // 10 MiB

    /**
     * Connect, read and write each time out after 30 seconds; the HTTP cache lives in an
     * okHttpCache folder under the app's internal cache directory and is capped at
     * OK_HTTP_CACHE_SIZE.
     */
    @Inject
    public NetworkProvider(@Named("http") ThreadPoolService threadPoolService, Context context) {
        // Instantiate converter and call adapter factories
        gson = new Gson();
        simpleXmlConverterFactory = SimpleXmlConverterFactory.create();
        scalarConverterFactory = ScalarsConverterFactory.create();
        gsonConverterFactory = GsonConverterFactory.create();
        guavaCallAdapterFactory = GuavaCallAdapterFactory.create();

        // Instantiate okHttpClient
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cache(new Cache(new File(context.getCacheDir(), "okHttpCache"), OK_HTTP_CACHE_SIZE))
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    // Each line from the interceptor goes to Timber.a.BASIC level logs only the
                    // request and response lines, never headers or bodies.
                    @Override
                    public void log(String message) {
                        Timber.v(message);
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();


        // The injected thread pool is stored as given and only handed out by getThreadPoolService.
        this.threadPoolService = threadPoolService;
    }

    /**
     * Returns the shared client, so calls through it share its connection pool and cache.
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public SimpleXmlConverterFactory getSimpleXmlConverterFactory() {
        return simpleXmlConverterFactory;
    }

    public ThreadPoolService getThreadPoolService() {
        return threadPoolService;
    }

    /**
     * ScalarsConverterFactory lets Retrofit convert plain string and primitive bodies.
     */
    public ScalarsConverterFactory getScalarConverterFactory() {
        return scalarConverterFactory;
    }

}
