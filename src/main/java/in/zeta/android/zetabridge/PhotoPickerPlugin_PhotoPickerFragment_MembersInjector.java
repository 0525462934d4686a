/*
 * Supplies PhotoPickerFragment's three injected fields from providers held since construction.
 * injectMembers takes a value from each provider and assigns it, while the static helpers set one
 * field at a time without an injector instance.
 */
package in.zeta.android.zetabridge;

import dagger.MembersInjector;

import in.apollo.android.locker.LogUploader;
import in.zeta.android.bills.BillUploader;
import in.zeta.android.zetabridge.PhotoPickerPlugin.PhotoPickerFragment;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;

import javax.inject.Provider;

public final class PhotoPickerPlugin_PhotoPickerFragment_MembersInjector implements MembersInjector<PhotoPickerFragment> {
  private final Provider<BillUploader> billerServiceProvider;
  private final Provider<LogUploader> lockerProvider;
  private final Provider<PermissionScenarioManager> permissionManagerProvider;

  /**
   * Null providers are rejected here only when assertions are enabled; otherwise the null is
   * stored and fails later at get.
   */
  public PhotoPickerPlugin_PhotoPickerFragment_MembersInjector(Provider<BillUploader> billerServiceProvider, Provider<LogUploader> lockerProvider, Provider<PermissionScenarioManager> permissionManagerProvider) {
    assert billerServiceProvider != null;
    this.billerServiceProvider = billerServiceProvider;
    assert lockerProvider != null;
    this.lockerProvider = lockerProvider;
    assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override public void injectMembers(PhotoPickerFragment instance) {
    // A null target fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a new or shared instance is up to each provider.
    instance.billerService = billerServiceProvider.get();
    instance.locker = lockerProvider.get();
    instance.permissionManager = permissionManagerProvider.get();
  }

  public static MembersInjector<PhotoPickerFragment> create(Provider<BillUploader> billerServiceProvider, Provider<LogUploader> lockerProvider, Provider<PermissionScenarioManager> permissionManagerProvider) {
    return new PhotoPickerPlugin_PhotoPickerFragment_MembersInjector(billerServiceProvider, lockerProvider, permissionManagerProvider);
  }

  public static void injectBillerService(PhotoPickerFragment instance, Provider<BillUploader> billerServiceProvider) {
    instance.billerService = billerServiceProvider.get();
  }

  public static void injectLocker(PhotoPickerFragment instance, Provider<LogUploader> lockerProvider) {
    instance.locker = lockerProvider.get();
  }

  public static void injectPermissionManager(PhotoPickerFragment instance, Provider<PermissionScenarioManager> permissionManagerProvider) {
    instance.permissionManager = permissionManagerProvider.get();
  }
}
