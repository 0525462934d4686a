/*
 * Dagger factory for SendCounter. get builds a new SendCounter on every call, using the context
 * the provider supplies at that moment. create is a static shortcut for the constructor.
 */
package in.zeta.android.sendmoney.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendCounterFactory implements Factory<SendCounter> {
    private final Provider<Context> contextProvider;

    public SendCounterFactory(Provider<Context> contextProvider) {
        // This check runs only when assertions are enabled. Otherwise a null provider is stored
        // and fails later when get calls it.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public SendCounter get() {
        return new SendCounter(contextProvider.get());
    }

    public static Factory<SendCounter> create(Provider<Context> contextProvider) {
        return new SendCounterFactory(contextProvider);
    }
}
