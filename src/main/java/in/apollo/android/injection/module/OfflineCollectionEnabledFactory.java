/*
 * Supplies the Boolean from ApplicationModule.provideOfflineCollectionEnabled. Like the other
 * single-module factories here, it stores only the module, defers all work to provide(), and turns
 * a null result into a NullPointerException with a fixed message.
 */
package in.apollo.android.injection.module;

public final class OfflineCollectionEnabledFactory implements dagger.internal.Factory<Boolean> {
    private final ApplicationModule module;

    @Override
    public Boolean get() {
        return provide();
    }

    public OfflineCollectionEnabledFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public Boolean provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideOfflineCollectionEnabled(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<Boolean> create(ApplicationModule module) {
        return new OfflineCollectionEnabledFactory(module);
    }
}
