/*
 * Dagger subcomponent whose two member-injection methods fill the injected fields of an
 * already-created listener service or push listener.
 */
package in.apollo.android.push_messaging.a;

import dagger.Subcomponent;

import in.apollo.android.push_messaging.PushListenerImpl;
import in.apollo.android.push_messaging.ZetaFcmListenerService;

@Subcomponent
public interface MessagingSubcomponent {
    void inject(ZetaFcmListenerService target);
    void inject(PushListenerImpl target);
}
