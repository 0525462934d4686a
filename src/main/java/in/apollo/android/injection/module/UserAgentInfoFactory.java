/*
 * Supplies a UAInfoProvider by resolving two Strings, an authentication type and an app id, from
 * their Providers and passing them to ApplicationModule.provideUAInfoProvider. Every get()
 * forwards to provide(), which resolves both Strings again.
 */
package in.apollo.android.injection.module;

import in.zeta.android.commons.util.uainfo.UAInfoProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserAgentInfoFactory implements Factory<UAInfoProvider> {
  private final ApplicationModule module;

  /**
   * This and appIdProvider have the same Provider<String> type, so swapping them in the
   * constructor compiles and exchanges the two values.
   */
  private final Provider<String> authenticationTypeProvider;

  private final Provider<String> appIdProvider;

  public UserAgentInfoFactory(ApplicationModule module, Provider<String> authenticationTypeProvider, Provider<String> appIdProvider) {  
    assert module != null;
    this.module = module;
    assert authenticationTypeProvider != null;
    this.authenticationTypeProvider = authenticationTypeProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public UAInfoProvider get() {    
    return provide();
  }

  public UAInfoProvider provide() {    
    // The authentication type is resolved before the app id, since arguments are evaluated left to
    // right, and a null result from the module is replaced by a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideUAInfoProvider(authenticationTypeProvider.get(), appIdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UAInfoProvider> create(ApplicationModule module, Provider<String> authenticationTypeProvider, Provider<String> appIdProvider) {    
    return new UserAgentInfoFactory(module, authenticationTypeProvider, appIdProvider);
  }
}
