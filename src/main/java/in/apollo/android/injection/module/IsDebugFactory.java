/*
 * Makes ApplicationModule.provideIsDebug available as an injectable Boolean. It takes no
 * dependency except the module, calls it on every get(), and throws NullPointerException if it
 * returns null.
 */
package in.apollo.android.injection.module;

public final class IsDebugFactory implements dagger.internal.Factory<Boolean> {
    private final ApplicationModule module;

    @Override
    public Boolean get() {
        return provide();
    }

    public IsDebugFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public Boolean provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideIsDebug(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<Boolean> create(ApplicationModule module) {
        return new IsDebugFactory(module);
    }
}
