/*
 * Dagger factory that builds a new S3Uploader on every get call, from the NetworkProvider
 * currently supplied by the injected provider.
 */
package in.apollo.android.locker;

import dagger.internal.Factory;

import javax.inject.Provider;

import in.zeta.android.commons.util.network.NetworkProvider;

public final class S3UploaderFactory implements Factory<S3Uploader> {
  @SuppressWarnings("NullableProblems")
  private final Provider<NetworkProvider> retrofitComponentProvider;

  public S3UploaderFactory(Provider<NetworkProvider> retrofitComponentProvider) {
    // This null check only runs when assertions are enabled.
    assert retrofitComponentProvider != null;
    this.retrofitComponentProvider = retrofitComponentProvider;
  }

  @Override
  public S3Uploader get() {
    // The provider is asked again on each call, so nothing is cached here.
    return new S3Uploader(retrofitComponentProvider.get());
  }

  public static Factory<S3Uploader> create(
      Provider<NetworkProvider> retrofitComponentProvider) {
    return new S3UploaderFactory(retrofitComponentProvider);
  }
}
