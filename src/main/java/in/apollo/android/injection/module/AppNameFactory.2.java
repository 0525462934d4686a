package in.apollo.android.injection.module;

public final class AppNameFactory implements dagger.internal.Factory<String> {
    private final ApplicationModule module;

    @Override
    public String get() {
        return provide();
    }

    public AppNameFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public String provide() {
        // This factory takes no providers, so the name depends only on the module. A null name
        // throws NullPointerException here.
        return dagger.internal.Preconditions.checkNotNull(module.provideAppName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<String> create(ApplicationModule module) {
        return new AppNameFactory(module);
    }
}
