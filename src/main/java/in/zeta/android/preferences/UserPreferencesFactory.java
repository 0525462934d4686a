/*
 * Dagger factory that creates a UserPreferences from a Context provider. Each get builds a new
 * instance and so opens a new JsonKVStore handle.
 */
package in.zeta.android.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPreferencesFactory
        implements Factory<UserPreferences> {
    private final Provider<Context> contextProvider;

    @Override
    public UserPreferences get() {
        return newInstance();
    }

    public UserPreferencesFactory(Provider<Context> contextProvider) {
        // This check runs only when Java assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public UserPreferences newInstance() {
        return new UserPreferences(contextProvider.get());
    }

    public static Factory<UserPreferences> create(Provider<Context> contextProvider) {
        return new UserPreferencesFactory(contextProvider);
    }
}
