/*
 * Dagger-style members injector that fills four fields of a ZetletView: the zetlet service, a Gson
 * instance, the app-data subscriptions handler and the app data store. injectMembers delegates to
 * injectFields, which asks each provider for a value at injection time. Whether a view gets a
 * fresh or a shared object therefore depends on each provider. The fields are assigned directly,
 * so they cannot be private on ZetletView.
 */
package in.apollo.android.zetlet;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.apollo.android.templating_engine.AppDataStore;

import javax.inject.Provider;

public final class ZetletMembersInjector implements MembersInjector<ZetletView> {
  private final Provider<ZetletService> zetletServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppDataSubscriptions> zetletViewSubscribersHandlerProvider;

  private final Provider<AppDataStore> appDataProvider;

  public ZetletMembersInjector(
      Provider<ZetletService> zetletServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<AppDataSubscriptions> zetletViewSubscribersHandlerProvider,
      Provider<AppDataStore> appDataProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is stored and fails
    // later inside injectFields.
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert zetletViewSubscribersHandlerProvider != null;
    this.zetletViewSubscribersHandlerProvider = zetletViewSubscribersHandlerProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public void injectMembers(ZetletView instance) {
    injectFields(instance);
  }

  public static MembersInjector<ZetletView> create(
      Provider<ZetletService> zetletServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<AppDataSubscriptions> zetletViewSubscribersHandlerProvider,
      Provider<AppDataStore> appDataProvider) {
    return new ZetletMembersInjector(
        zetletServiceProvider, gsonProvider, zetletViewSubscribersHandlerProvider, appDataProvider);
  }

  public void injectFields(ZetletView instance) {
    // A null target is rejected with a message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this fixed order, so if a provider throws, the fields assigned before it
    // stay set and the later ones keep their previous values.
    instance.zetletService = zetletServiceProvider.get();
    instance.gson = gsonProvider.get();
    instance.zetletViewSubscribersHandler = zetletViewSubscribersHandlerProvider.get();
    instance.appDataProvider = appDataProvider.get();
  }
}
