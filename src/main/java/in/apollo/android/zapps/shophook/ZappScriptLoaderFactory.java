/*
 * Builds a ZappScriptLoader for Dagger from three providers. Each provider is asked again on every
 * get, so every call returns a new loader. create is a static shortcut for the constructor.
 */
package in.apollo.android.zapps.shophook;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import in.zeta.android.commons.executor.ThreadPoolService;

import javax.inject.Provider;

public final class ZappScriptLoaderFactory implements Factory<ZappScriptLoader> {

    private final Provider<Context> contextProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<ThreadPoolService> threadPoolServiceProvider;

    public ZappScriptLoaderFactory(Provider<Context> contextProvider,
            Provider<OkHttpClient> clientProvider,
            Provider<ThreadPoolService> threadPoolServiceProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider shows up
        // later, as a NullPointerException in get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
    }

    @Override
    public ZappScriptLoader get() {
        // Arguments follow the loader constructor's order: context, HTTP client, then thread pool.
        return new ZappScriptLoader(
                contextProvider.get(),
                clientProvider.get(),
                threadPoolServiceProvider.get());
    }

    public static Factory<ZappScriptLoader> create(Provider<Context> contextProvider,
            Provider<OkHttpClient> clientProvider,
            Provider<ThreadPoolService> threadPoolServiceProvider) {
        return new ZappScriptLoaderFactory(contextProvider, clientProvider,
                threadPoolServiceProvider);
    }
}
