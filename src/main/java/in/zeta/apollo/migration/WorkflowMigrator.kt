/*
 * Copies auth and wallet state from older services into newer holders, then writes workflow
 * completion flags into a scoped key-value store once. migrate() gives the user auth manager the
 * door authenticator's secret, session id and counter, plus onboarding's cert, user session data
 * and logout flags. It then copies the wallet's auto-auth flag into the wallet auth service. Next
 * it reads a migration-status key, and migrateCompletedTasks() runs only when that key is absent.
 * That method reads the client session id from the user auth manager after that save, and it
 * writes the status key last so later calls skip it.
 */
package `in`.zeta.apollo.migration

import android.content.Context
import com.google.gson.Gson
import `in`.apollo.android.zetlet.ScopedKeyValueStore
import `in`.apollo.android.zetlet.StorageBackend
import `in`.zeta.android.onboarding.OnboardingStore
import `in`.zeta.android.wallet.WalletManager
import `in`.zeta.apollo.doorauth.AuthManager
import `in`.zeta.apollo.auth.AuthFlowHost
import `in`.zeta.apollo.i.UserAuthManager
import `in`.zeta.apollo.wallet.WalletAuth
import javax.inject.Named

class WorkflowMigrator (
    private val context: Context,
    private val onBoardingService: OnboardingStore,
    private val doorAuthenticator: AuthManager,
    @Named("userAuthManager") private val userAuthManager: UserAuthManager,
    private val wallet: WalletManager,
    private val walletAuthService: WalletAuth,
    private val gson: Gson,
    private val authenticationPreferenceManager: AuthFlowHost

) : MigrationStep {

    /**
     * Every read and write below uses the "Persistence" scope name with this store.
     */
    private var contextualKvStore: ScopedKeyValueStore = ScopedKeyValueStore(gson, context)

    override fun migrate() {
        // getUser() is called again for each argument, and when it returns null both the session
        // jid and the server public key are passed as null.
        userAuthManager.saveAuthResponse(
            doorAuthenticator.getSharedSecret(),
            doorAuthenticator.getClientSessionId(),
            onBoardingService.getFirstFactorAuthCert(),
            doorAuthenticator.getSessionCounter(),
            if (onBoardingService.getUser() != null) onBoardingService.getUser().getUserSessionJid() else null,
            if (onBoardingService.getUser() != null) onBoardingService.getUser().getBase64EncodedServerPublicKey() else null,
            onBoardingService.hasLogoutRecord(),
            onBoardingService.hasLoggedOut()
        )
        walletAuthService.setAutoAuthSetUp(wallet.isAutoAuthSetUp())
        val migrationCompleted = contextualKvStore.getValue(StorageBackend.GetValueArg(WORKFLOW_VALUES_MIGRATION_STATUS, "Persistence"))
        // Only a missing value counts as not yet migrated, so any stored value, even "false",
        // skips the task migration.
        if (migrationCompleted == null) {
        migrateCompletedTasks()
        }
    }

    private fun migrateCompletedTasks() {
        // A null session id writes neither the SSO flag nor the onboarding flag.
        var clientSessionID : String? = userAuthManager.clientSessionId
        if( clientSessionID != null) {
            contextualKvStore.setValue(StorageBackend.SetValueArg(WORKFLOW_SSO_COMPLETED_TASK_KEY, WORKFLOW_MIGRATION_VALUE_TRUE, "Persistence"))
            val isSignUpIncomplete = onBoardingService.isSignupIncomplete()
            if (!isSignUpIncomplete) {
                contextualKvStore.setValue(
                    StorageBackend.SetValueArg(WORKFLOW_USER_ONBOARDING_COMPLETED_TASK_KEY,
                        WORKFLOW_MIGRATION_VALUE_TRUE,
                        "Persistence"
                    )
                )
            }
        }
        // The flow name is compared exactly and case-sensitively, so any other name or null writes
        // no flag. Each of the three flows sets the same "workflow_device_lock" key.
        if(authenticationPreferenceManager.getFlowName() == "STATICPIN" || authenticationPreferenceManager.getFlowName() == "DEVICELOCK" || authenticationPreferenceManager.getFlowName() == "DYNAMICPIN") {
            contextualKvStore.setValue(StorageBackend.SetValueArg(WORKFLOW_AUTHENTICATION_SET_UP_COMPLETION_KEY, WORKFLOW_MIGRATION_VALUE_TRUE, "Persistence"))
        }
        // Because the status is written last, an exception in an earlier write leaves it absent,
        // and the next migrate() call runs the task migration again.
        contextualKvStore.setValue(
            StorageBackend.SetValueArg(
                WORKFLOW_VALUES_MIGRATION_STATUS,
                WORKFLOW_MIGRATION_VALUE_TRUE,
                "Persistence"
            )
        )
    }


    companion object {
        /**
         * This is a compile-time constant, declared first because the keys below are built from
         * it, e.g. "workflow_sso".
         */
        private const val WORKFLOW_PREFIX = "workflow_"
        /**
         * This class never writes the cookie consent key.
         */
        const val WORKFLOW_COOKIE_CONSENT_COMPLETED_TASK_KEY = WORKFLOW_PREFIX + "cookie_consent"
        const val WORKFLOW_SSO_COMPLETED_TASK_KEY = WORKFLOW_PREFIX + "sso"
        const val WORKFLOW_USER_ONBOARDING_COMPLETED_TASK_KEY =
            WORKFLOW_PREFIX + "user_onboarding"
        /**
         * This marker key has no workflow prefix, unlike the task keys.
         */
        private var WORKFLOW_VALUES_MIGRATION_STATUS =  "workflowValuesMigrationStatus"
        private var WORKFLOW_AUTHENTICATION_SET_UP_COMPLETION_KEY = WORKFLOW_PREFIX + "device_lock"
        private var WORKFLOW_MIGRATION_VALUE_TRUE = "true"
    }
}
