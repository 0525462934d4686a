/*
 * Dagger factory that builds a MealTokenRepository from a MealTokenRetrofitProvider and a
 * UserAuthManager. Each get call goes through newInstance, which asks both providers for a value
 * and constructs a new repository, so nothing is cached here. The static create method wraps the
 * two providers.
 */
package in.zeta.android.optima_partner;

import dagger.internal.Factory;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class MealTokenManagerFactory implements Factory {
    private final Provider<MealTokenRetrofitProvider> mealTokenRetrofitProvider;
    private final Provider<UserAuthManager> userAuthManagerProvider;

    /**
     * The asserts reject null providers only when the JVM runs with assertions enabled.
     */
    public MealTokenManagerFactory(final Provider<MealTokenRetrofitProvider> mealTokenRetrofitProvider, final Provider<UserAuthManager> userAuthManagerProvider) {
        assert mealTokenRetrofitProvider != null;
        this.mealTokenRetrofitProvider = mealTokenRetrofitProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public MealTokenRepository newInstance() {
        // Both providers are queried on every call, so scoping, if any, is decided by them rather
        // than by this factory.
        return new MealTokenRepository(mealTokenRetrofitProvider.get(), userAuthManagerProvider.get());
    }

    public static Factory<MealTokenRepository> create(final Provider<MealTokenRetrofitProvider> mealTokenRetrofitProviderProvider, final Provider<UserAuthManager> userAuthManagerProvider) {
        return new MealTokenManagerFactory(mealTokenRetrofitProviderProvider, userAuthManagerProvider);
    }
}
