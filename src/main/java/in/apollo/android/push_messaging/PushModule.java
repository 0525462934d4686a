/*
 * Dagger module that builds a new PushListenerImpl on each request.
 */
package in.apollo.android.push_messaging;

import dagger.Module;
import dagger.Provides;

@Module
public class PushModule {

  @Provides
  static PushListener providePushListener() {
    return new PushListenerImpl();
  }
}
