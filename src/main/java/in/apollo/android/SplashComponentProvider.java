package in.apollo.android;

/**
 * Gives callers the SplashComponent without tying them to the object that holds it.
 */
public interface SplashComponentProvider {
    SplashComponent getSplashComponent();
}
