/*
 * Fills the one dependency of a BackupPinPromptDialog. The constructor or create stores a
 * provider, and each injection asks that provider for a value and writes it into the dialog's
 * authenticationPreferenceManager field.
 */
package in.apollo.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.apollo.auth.AuthFlowHost;

import javax.inject.Provider;

public final class BackupPinPromptDialogMembersInjector implements MembersInjector {
  private final Provider<AuthFlowHost> authenticationPreferenceManagerProvider;

  @Override
  public void injectMembers(Object instance) {
    injectDependencies((BackupPinPromptDialog) instance);
  }
  
  public BackupPinPromptDialogMembersInjector(Provider<AuthFlowHost> authenticationPreferenceManagerProvider) {
    // The assert only runs with JVM assertions enabled; otherwise a null provider is kept and
    // fails at the first injection.
    assert authenticationPreferenceManagerProvider != null;
    this.authenticationPreferenceManagerProvider = authenticationPreferenceManagerProvider;
  }
  
  public static MembersInjector<BackupPinPromptDialog> create(Provider<AuthFlowHost> authenticationPreferenceManagerProvider) {
    return new BackupPinPromptDialogMembersInjector(authenticationPreferenceManagerProvider);
  }
  
  public void injectDependencies(BackupPinPromptDialog instance) {
    if (instance != null) {
      instance.authenticationPreferenceManager = this.authenticationPreferenceManagerProvider.get();
      return;
    } 
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
