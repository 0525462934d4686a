/*
 * Single-constant enum factory: create() always returns the same INSTANCE, while each get() builds
 * a new DefaultInitializer.
 */
package in.apollo.android.impl;

import dagger.internal.Factory;

/**
 * Simple factory for the default initialization implementation.
 */
public enum InitializerFactory implements Factory<DefaultInitializer> {
    INSTANCE;

    @Override
    public DefaultInitializer get() {
        return new DefaultInitializer();
    }

    public static Factory<DefaultInitializer> create() {
        return INSTANCE;
    }
}
