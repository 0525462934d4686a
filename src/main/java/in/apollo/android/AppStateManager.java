package in.apollo.android;

import javax.inject.Inject;

/**
 * Whether the app is in the foreground, as ApolloApplication's activity count reports it.
 */
public class AppStateManager implements DeepLinkingResolver {

    private volatile boolean inBackground = true;

    @Inject
    public AppStateManager() {
    }

    public void initialize() {
        inBackground = !ApolloApplication.getInstance().hasActivities();
    }

    public void onForeground() {
        inBackground = false;
    }

    public void onBackground() {
        inBackground = true;
    }

    @Override
    public boolean isAppInBackground() {
        return inBackground;
    }
}
