/*
 * Supplies a DataConnector by calling AppModule.provideUpiVerification with a Context, a
 * UserProfileManager and an IfiConfigManager. The three providers are stored unread at
 * construction and queried left to right on each get(), right before the single module call, so
 * the connector receives whatever each provider returns at that moment.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.upi.data.DataConnector;

import javax.inject.Provider;

public final class UpiProfileFactory implements Factory<DataConnector> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserProfileManager> userProfileServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  public UpiProfileFactory(AppModule module, Provider<Context> contextProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
  }

  @Override
  public DataConnector get() {
    return provideUpiProfile();
  }

  public DataConnector provideUpiProfile() {
    // If a provider throws, the remaining providers and the module are not called. A null
    // connector from the module is turned into a NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideUpiVerification(contextProvider.get(), userProfileServiceProvider.get(), ifiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataConnector> create(AppModule module,
      Provider<Context> contextProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider) {
    return new UpiProfileFactory(module, contextProvider, userProfileServiceProvider, ifiServiceProvider);
  }
}
