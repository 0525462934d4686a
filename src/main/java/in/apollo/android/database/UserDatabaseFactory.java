/*
 * Builds a new UserDatabase from the provided Context on every get(). create is a static shortcut
 * for the constructor.
 */
package in.apollo.android.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDatabaseFactory implements Factory<UserDatabase> {
    private final Provider<Context> contextProvider;

    @Override
    public UserDatabase get() {
        return createInstance();
    }

    /**
     * The assert rejects a null provider only when JVM assertions are enabled.
     */
    public UserDatabaseFactory(Provider<Context> provider) {
        assert provider != null;
        this.contextProvider = provider;
    }

    public UserDatabase createInstance() {
        return new UserDatabase(
                this.contextProvider.get()
        );
    }

    public static Factory<UserDatabase> create(Provider<Context> provider) {
        return new UserDatabaseFactory(provider);
    }
}
