package in.apollo.android;

/**
 * What the SDK's logout screen reads from the application's dependency component.
 */
public interface AppComponent extends LogoutComponentProvider {
}
