/*
 * Fills the three injected fields of LogUploader from their providers. Each injectMembers call
 * asks every provider for a value, so whether instances are shared is up to the providers.
 */
package in.apollo.android.locker;

import dagger.MembersInjector;

import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Provider;

public final class LogUploader_MembersInjector implements MembersInjector<LogUploader> {
  private final Provider<HandyDoor> handyDoorProvider;
  private final Provider<S3Uploader> s3UploaderProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;

  /**
   * These asserts reject null providers only when assertions are enabled at run time.
   */
  public LogUploader_MembersInjector(
      Provider<HandyDoor> handyDoorProvider,
      Provider<S3Uploader> s3UploaderProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    assert handyDoorProvider != null;
    this.handyDoorProvider = handyDoorProvider;
    assert s3UploaderProvider != null;
    this.s3UploaderProvider = s3UploaderProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  @Override
  public void injectMembers(LogUploader instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if a provider throws, the fields set before it stay set.
    instance.handyDoor = handyDoorProvider.get();
    instance.s3Uploader = s3UploaderProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
  }

  public static MembersInjector<LogUploader> create(
      Provider<HandyDoor> handyDoorProvider,
      Provider<S3Uploader> s3UploaderProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
      return new LogUploader_MembersInjector(handyDoorProvider, s3UploaderProvider, userAuthManagerProvider);
  }
}
