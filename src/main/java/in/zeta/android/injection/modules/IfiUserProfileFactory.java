/*
 * Builds an EducationTourFactory for Dagger by passing an IfiConfigManager and a
 * UserProfileManager, fetched from their providers, to AppModule.provideEducationFactory.
 * Providers are stored at construction and only resolved in provide(), and no result is retained
 * between calls.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Preconditions;

import in.zeta.android.education.EducationTourFactory;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;

import javax.inject.Provider;

public final class IfiUserProfileFactory implements dagger.internal.Factory<EducationTourFactory> {
    private final AppModule module;
    private final Provider<IfiConfigManager> ifiServiceProvider;
    private final Provider<UserProfileManager> userProfileServiceProvider;

    public IfiUserProfileFactory(AppModule module, Provider<IfiConfigManager> ifiServiceProvider, Provider<UserProfileManager> userProfileServiceProvider) {
        // These asserts catch null providers only when assertions are enabled; otherwise the
        // failure moves to provide().
        assert module != null;
        this.module = module;
        assert ifiServiceProvider != null;
        this.ifiServiceProvider = ifiServiceProvider;
        assert userProfileServiceProvider != null;
        this.userProfileServiceProvider = userProfileServiceProvider;
    }

    @Override
    public EducationTourFactory get() {
        return provide();
    }

    public EducationTourFactory provide() {
        // The IfiConfigManager is fetched before the UserProfileManager, following argument order;
        // checkNotNull turns a null EducationTourFactory into a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.provideEducationFactory(ifiServiceProvider.get(), userProfileServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<EducationTourFactory> create(AppModule module, Provider<IfiConfigManager> ifiServiceProvider, Provider<UserProfileManager> userProfileServiceProvider) {
        return new IfiUserProfileFactory(module, ifiServiceProvider, userProfileServiceProvider);
    }
}
