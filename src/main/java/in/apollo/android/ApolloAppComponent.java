package in.apollo.android;

/**
 * The SDK's start-up screens reach their subcomponents through this: the splash screen and logout.
 */
public interface ApolloAppComponent extends SplashComponentProvider, AppComponent {

    default SplashComponent splashScreenComponent() {
        return getSplashComponent();
    }
}
