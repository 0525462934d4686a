package in.zeta.apollo.migration.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.util.uainfo.UAInfoProvider;

import javax.inject.Provider;

public final  class  UaInfoGeneratorFactory  implements Factory<UAInfoProvider> {
  private final  AppModule  module;

  private final Provider<String>  authenticationTypeProvider;

  private final Provider<String>  appIdProvider;

  private final Provider<String>  appNameProvider;

  public UaInfoGeneratorFactory(AppModule module,Provider<String> authenticationTypeProvider,Provider<String>appIdProvider,Provider<String>appNameProvider) {
    assert module != null;
    this.module = module;
    assert authenticationTypeProvider != null;
    this.authenticationTypeProvider = authenticationTypeProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert appNameProvider != null;
    this.appNameProvider = appNameProvider;
  }

  @Override
  public UAInfoProvider  get() {

    return provideInstance();
  }

  public UAInfoProvider provideInstance() {
    return Preconditions.checkNotNull(module.provideUaInfoGenerator(authenticationTypeProvider.get(),appIdProvider.get(),appNameProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UAInfoProvider>  createFactory(AppModule module,Provider<String>authenticationTypeProvider,Provider<String>appIdProvider,Provider<String>appNameProvider) {
    return new UaInfoGeneratorFactory(module, authenticationTypeProvider,appIdProvider,appNameProvider );
  }

}
