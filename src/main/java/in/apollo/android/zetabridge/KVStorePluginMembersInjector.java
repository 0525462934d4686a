/*
 * Writes a Gson instance into a KVStorePlugin's gson field for Dagger, fetched from the stored
 * provider each time injectMembers runs.
 */
package in.apollo.android.zetabridge;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KVStorePluginMembersInjector implements MembersInjector<KVStorePlugin> {
  private final Provider<Gson> gsonProvider;

  public KVStorePluginMembersInjector(
      Provider<Gson> gsonProvider) {  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(KVStorePlugin instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This instance field is separate from the static Gson that every plugin inherits; its value
    // comes from the component's binding.
    instance.gson = gsonProvider.get();
  }

  public static MembersInjector<KVStorePlugin> create(
      Provider<Gson> gsonProvider) {  
    return new KVStorePluginMembersInjector(gsonProvider);
  }
}
