package in.apollo.android;

/**
 * Implemented by the application that serves the SDK's application-wide subcomponents.
 */
public interface ApplicationSubcomponentProvider extends LogoutComponentProvider {
}
