/*
 * Declares the Dagger binding for PushMessageHandler. On every call it builds a new handler from
 * the injected Context and ServerTimeStore, with the fixed string "apollo" as the third argument.
 */
package in.apollo.android.injection.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.apollo.push.PushMessageHandler;

@Module
public class PushModule {
    private final Application application;

    public PushModule(Application application) {
        this.application = application;
    }

    @Provides
    PushMessageHandler provideApolloService(Context context, ServerTimeStore serverStateManager) {
        return new PushMessageHandler(context, serverStateManager, "apollo");
    }
}
