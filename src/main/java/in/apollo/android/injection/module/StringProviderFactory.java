/*
 * Supplies the String returned by ApplicationModule.provideAppType, calling the module again on
 * each get() and rejecting null. It shares the String type with several other factories here, so
 * callers choose it by how they wire it, not by its type.
 */
package in.apollo.android.injection.module;

public final class StringProviderFactory implements dagger.internal.Factory<String> {
    private final ApplicationModule module;

    @Override
    public String get() {
        return provide();
    }

    public StringProviderFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public String provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideAppType(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<String> create(ApplicationModule module) {
        return new StringProviderFactory(module);
    }
}
