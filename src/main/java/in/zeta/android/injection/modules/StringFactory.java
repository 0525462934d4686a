/*
 * Hands Dagger the String returned by AppModule.provideCorpConfigCollectionId, which takes no
 * arguments; get() delegates to provide(), and nothing is cached.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Preconditions;

public final class StringFactory implements dagger.internal.Factory<String> {
    private final AppModule module;

    public StringFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        return provide();
    }

    public String provide() {
        // A null from the module is turned into a NullPointerException here instead of reaching
        // the code that asked for the String.
        return Preconditions.checkNotNull(module.provideCorpConfigCollectionId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<String> create(AppModule module) {
        return new StringFactory(module);
    }
}
