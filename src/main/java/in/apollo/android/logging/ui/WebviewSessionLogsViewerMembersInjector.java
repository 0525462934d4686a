/*
 * Dagger members injector for the logs viewer activity. It keeps a provider, and each
 * injectMembers call writes provider.get() into the activity's webviewSessionLogsManager field.
 */
package in.apollo.android.logging.ui;

import dagger.MembersInjector;

import in.apollo.android.logging.WebviewSessionLogsManager;

import javax.inject.Provider;

public final class WebviewSessionLogsViewerMembersInjector implements MembersInjector<WebviewSessionLogsViewerActivity> {
  private final Provider<WebviewSessionLogsManager> webviewSessionLogsManagerProvider;

  public WebviewSessionLogsViewerMembersInjector(Provider<WebviewSessionLogsManager> webviewSessionLogsManagerProvider) {  
    // Runs only when JVM assertions are enabled. Otherwise a null provider goes unnoticed until
    // injectMembers calls get() on it.
    assert webviewSessionLogsManagerProvider != null;
    this.webviewSessionLogsManagerProvider = webviewSessionLogsManagerProvider;
  }

  public static MembersInjector<WebviewSessionLogsViewerActivity> create(Provider<WebviewSessionLogsManager> webviewSessionLogsManagerProvider) {
    return new WebviewSessionLogsViewerMembersInjector(webviewSessionLogsManagerProvider);
  }

  @Override
  public void injectMembers(WebviewSessionLogsViewerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct field write works here because the field is package-private and this class shares
    // the activity's package.
    instance.webviewSessionLogsManager = webviewSessionLogsManagerProvider.get();
  }
}
