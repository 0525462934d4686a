/*
 * Supplies a ShophookPlugin with its ShopHookRepository. The provider captured at construction is
 * asked once per injectFields call, and its result is stored in the plugin's shopHooksService
 * field.
 */
package in.apollo.android.zetabridge;

import dagger.MembersInjector;

import in.apollo.android.zapps.shophook.ShopHookRepository;

import javax.inject.Provider;

public final class ShophookPluginMembersInjector implements MembersInjector {
  private final Provider<ShopHookRepository> shopHooksServiceProvider;

  public ShophookPluginMembersInjector(
      Provider<ShopHookRepository> shopHooksServiceProvider) {
    assert shopHooksServiceProvider != null;
    this.shopHooksServiceProvider = shopHooksServiceProvider;
  }

  public static MembersInjector<ShophookPlugin> create(
      Provider<ShopHookRepository> shopHooksServiceProvider) {
    return new ShophookPluginMembersInjector(shopHooksServiceProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Null survives this cast and is rejected by injectFields, while an object that is not a
    // ShophookPlugin throws ClassCastException here.
    injectFields((ShophookPlugin) instance);
  }

  public void injectFields(ShophookPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shopHooksService = shopHooksServiceProvider.get();
  }
}
