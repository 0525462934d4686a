/*
 * Copies five dependencies into a MerchantCurationActivity, including a Gson instance, each taken
 * from its own Provider when injectFields runs. Callers obtain the injector from create or the
 * constructor, then call injectMembers for each activity. The providers are the only shared state
 * and are not reassigned after the constructor.
 */
package in.zeta.android.ui.activity;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.zeta.android.zms.MerchantCurationService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.i.UserAuthManager;
import in.apollo.android.location.LocationServiceManager;

import javax.inject.Provider;

public final class MerchantCurationActivityInjector implements MembersInjector<MerchantCurationActivity> {
  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<LocationServiceManager> locationServiceManagerProvider;

  private final Provider<MerchantCurationService> zmsServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  /**
   * Gson is requested through a Provider like the other dependencies, so whether activities share
   * one Gson object depends on how that provider is bound.
   */
  private final Provider<Gson> gsonProvider;

  @Override
  public void injectMembers(MerchantCurationActivity instance) {
    injectFields(instance);
  }

  public MerchantCurationActivityInjector(Provider<UserAuthManager> userAuthManagerProvider,
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<MerchantCurationService> zmsServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider, Provider<Gson> gsonProvider) {
    // Enforced only with assertions enabled; otherwise a null provider fails at the first
    // injection.
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert locationServiceManagerProvider != null;
    this.locationServiceManagerProvider = locationServiceManagerProvider;
    assert zmsServiceProvider != null;
    this.zmsServiceProvider = zmsServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MerchantCurationActivity> create(
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<MerchantCurationService> zmsServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider, Provider<Gson> gsonProvider) {
    return new MerchantCurationActivityInjector(userAuthManagerProvider, locationServiceManagerProvider, zmsServiceProvider, ifiServiceProvider, gsonProvider);
  }

  public void injectFields(MerchantCurationActivity instance) {
    // Failing here keeps a null activity from reaching the assignments below, where dereferencing
    // it would throw without this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity fields are assigned directly, so they must be visible from this package; making
    // one private would stop this class compiling.
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.locationServiceManager = locationServiceManagerProvider.get();
    instance.zmsService = zmsServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.gson = gsonProvider.get();
  }
}
