/*
 * Builds LogUploader instances for dependency injection. Each get creates a new LogUploader from
 * the provided Context and then fills its fields through the members injector, so no instance is
 * reused.
 */
package in.apollo.android.locker;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LogUploader_Factory implements Factory<LogUploader> {
  private final MembersInjector<LogUploader> lockerMembersInjector;
  private final Provider<Context> contextProvider;

  public LogUploader_Factory(MembersInjector<LogUploader> lockerMembersInjector, Provider<Context> contextProvider) {
    assert lockerMembersInjector != null;
    this.lockerMembersInjector = lockerMembersInjector;
      assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogUploader get() {
    return newInstance();
  }

  public LogUploader newInstance() {
    // The constructor runs first and only gets the Context; field injection follows on the new
    // object before it is returned.
    return MembersInjectors.injectMembers(lockerMembersInjector, new LogUploader(contextProvider.get()));
  }

  public static Factory<LogUploader> create(MembersInjector<LogUploader> lockerMembersInjector, Provider<Context> contextProvider) {
      return new LogUploader_Factory(lockerMembersInjector, contextProvider);
  }
}
