/*
 * Dagger members injector for FloatingViewService. It holds one provider per injected field, and
 * on injectMembers it asks each provider for a value and writes it into the matching field of the
 * given service. Because each call asks the providers again, whether the service receives shared
 * or new objects depends on how those providers are bound.
 */
package in.zeta.android.floatinghead;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.apollo.android.currency.CurrencyManager;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;

import javax.inject.Provider;

public final class FloatingViewService_MembersInjector implements MembersInjector<FloatingViewService> {
  private final Provider<PermissionScenarioManager> permissionManagerProvider;

  private final Provider<CurrencyManager> currencyServiceProvider;

  private final Provider<Gson> gsonProvider;

  @Override
  public void injectMembers(FloatingViewService instance) {
    injectFields(instance);
  }

  public FloatingViewService_MembersInjector(
      Provider<PermissionScenarioManager> permissionManagerProvider,
      Provider<CurrencyManager> currencyServiceProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when assertions are enabled. Without them a null provider is stored
    // anyway and throws a NullPointerException at the first injection.
    assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<FloatingViewService> create(
      Provider<PermissionScenarioManager> permissionManagerProvider,
      Provider<CurrencyManager> currencyServiceProvider,
      Provider<Gson> gsonProvider) {
    return new FloatingViewService_MembersInjector(permissionManagerProvider, currencyServiceProvider, gsonProvider);
  }

  public void injectFields(FloatingViewService instance) {
    // A null service is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.permissionManager = permissionManagerProvider.get();
    instance.currencyService = currencyServiceProvider.get();
    instance.gson = gsonProvider.get();
  }
}
