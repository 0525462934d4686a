package in.apollo.android.injection.module;

import android.app.Application;

/**
 * The SDK's push module (the PushMessageHandler binding) under the name the graph lists it by.
 */
@dagger.Module
public class ApplicationModule2 extends PushModule {
    public ApplicationModule2(Application application) {
        super(application);
    }
}
