package in.apollo.android.di.modules;

/**
 * The SDK's door authentication module under the name the graph lists it by.
 */
@dagger.Module
public class DoorModule extends in.apollo.android.injection.module.DoorModule {
}
