/*
 * Exposes the String returned by ApplicationModule.provideAppConfigCollectionId as an injectable
 * value, with no dependency but the module. Each get() calls the module again and rejects a null
 * result with NullPointerException.
 */
package in.apollo.android.injection.module;

public final class AppConfigCollectionIdFactory implements dagger.internal.Factory<String> {
    private final ApplicationModule module;

    @Override
    public String get() {
        return provide();
    }

    public AppConfigCollectionIdFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public String provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideAppConfigCollectionId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<String> create(ApplicationModule module) {
        return new AppConfigCollectionIdFactory(module);
    }
}
