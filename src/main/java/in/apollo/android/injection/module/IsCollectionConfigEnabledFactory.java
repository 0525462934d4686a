/*
 * Exposes the Boolean from ApplicationModule.provideIsCollectionConfigEnabled for injection. The
 * module is asked on every get(), and a null Boolean is rejected with NullPointerException rather
 * than handed to a caller that may unbox it.
 */
package in.apollo.android.injection.module;

public final class IsCollectionConfigEnabledFactory implements dagger.internal.Factory<Boolean> {
    private final ApplicationModule module;

    @Override
    public Boolean get() {
        return provide();
    }

    public IsCollectionConfigEnabledFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public Boolean provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideIsCollectionConfigEnabled(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<Boolean> create(ApplicationModule module) {
        return new IsCollectionConfigEnabledFactory(module);
    }
}
