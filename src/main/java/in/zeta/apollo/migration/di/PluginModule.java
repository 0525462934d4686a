/*
 * Dagger module that binds MigrationStep to a new WorkflowMigrator built from eight injected
 * dependencies. Two of them, AuthManager and UserAuthManager, are selected by @Named qualifiers,
 * so the graph must bind each under that exact name.
 */
package in.zeta.apollo.migration.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.onboarding.OnboardingStore;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.migration.MigrationStep;
import in.zeta.apollo.migration.WorkflowMigrator;

import javax.inject.Named;

@Module
public class PluginModule {
  /**
   * The method carries no scope annotation, so the module itself builds a fresh WorkflowMigrator
   * on every call.
   */
  @Provides public MigrationStep providePlugins(Context context,
      OnboardingStore onBoardingService,
      @Named("doorAuthenticator") AuthManager doorAuthenticator,
      @Named("userAuthManager") UserAuthManager userAuthManager,
      WalletManager walletService,
      WalletAuth walletAuthService,
      Gson gson,
      AuthFlowHost authenticationPreferenceManager) {
    return new WorkflowMigrator(context, onBoardingService, doorAuthenticator,
        userAuthManager, walletService, walletAuthService, gson, authenticationPreferenceManager);
  }
}
