/*
 * Makes the String from ApplicationModule.provideUserBaseUrl injectable. It stores only the
 * module, calls it on every get(), and throws NullPointerException if the URL comes back null.
 */
package in.apollo.android.injection.module;

public final class UserBaseUrlFactory implements dagger.internal.Factory<String> {
    private final ApplicationModule module;

    @Override
    public String get() {
        return provide();
    }

    public UserBaseUrlFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public String provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideUserBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<String> create(ApplicationModule module) {
        return new UserBaseUrlFactory(module);
    }
}
