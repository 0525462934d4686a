package in.apollo.android;

import dagger.Subcomponent;

import in.apollo.android.ui.activity.LogoutActivity;
import in.apollo.android.zetabridge.LogoutPlugin;

@Subcomponent
public interface LogoutComponent {
    void inject(LogoutActivity activity);

    void inject(LogoutPlugin logoutPlugin);
}
