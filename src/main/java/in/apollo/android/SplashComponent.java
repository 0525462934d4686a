package in.apollo.android;

import dagger.Subcomponent;

import in.apollo.android.ui.activity.SplashScreenActivity;

@Subcomponent
public interface SplashComponent {
    void inject(SplashScreenActivity activity);
}
