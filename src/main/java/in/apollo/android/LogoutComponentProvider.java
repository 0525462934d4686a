package in.apollo.android;

/**
 * Gives callers the LogoutComponent; getInjector is the name the logout plugin reads it by.
 */
public interface LogoutComponentProvider {
    LogoutComponent getLogoutComponent();

    default LogoutComponent getInjector() {
        return getLogoutComponent();
    }
}
