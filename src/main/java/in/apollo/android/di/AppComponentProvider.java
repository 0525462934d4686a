/*
 * Gives callers an AppComponent through an interface instead of a concrete application class.
 */
package in.apollo.android.di;

public interface AppComponentProvider {
    AppComponent getAppComponent();
}
