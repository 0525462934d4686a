/*
 * Binds the templating interfaces. UnderscoreTemplatingEngine and TemplatingHelper pass their
 * injected implementations straight through, while Console and a named V8DedicatedThread are
 * created here. No method is scoped, so those two created objects are new on each injection.
 */
package in.apollo.android.di;

import dagger.Module;
import dagger.Provides;

import in.apollo.android.templating_engine.TemplatingEngineImpl;
import in.apollo.android.templating_engine.UnderscoreTemplatingEngine;
import in.apollo.android.templating_engine.V8DedicatedThread;
import in.apollo.android.templating_engine.helpers.Console;
import in.apollo.android.templating_engine.helpers.ConsoleImpl;
import in.apollo.android.templating_engine.helpers.TemplatingHelper;
import in.apollo.android.templating_engine.helpers.TemplatingHelperImpl;

import javax.inject.Named;

@Module
public class TemplatingModule {
    @Provides
    public UnderscoreTemplatingEngine provideTemplatingEngine(TemplatingEngineImpl templatingEngine){
        return templatingEngine;
    }

    @Provides
    @Named("v8-dedicated-thread")
    public V8DedicatedThread provideV8DedicatedThread(){
        return new V8DedicatedThread("v8-dedicated-thread");
    }

    @Provides
    public TemplatingHelper provideTemplatingHelper(TemplatingHelperImpl templatingHelper){
        return templatingHelper;
    }

    @Provides
    public Console provideConsole(){
        return new ConsoleImpl();
    }
}
