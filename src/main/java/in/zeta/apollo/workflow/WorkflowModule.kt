/*
 * Dagger module that builds the workflow manager from injected collaborators and exposes it only
 * through the WorkFlowManager interface.
 */
package `in`.zeta.apollo.workflow

import android.content.Context

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import `in`.apollo.android.templating_engine.AppDataStore
import `in`.apollo.android.templating_engine.UnderscoreTemplatingEngine
import `in`.zeta.apollo.analytics.AnalyticsTracker
import `in`.zeta.apollo.gatekeeper.RemoteConfigManager
import `in`.zeta.apollo.workflow.manager.WorkFlowManager

import javax.inject.Named

@Module
open class WorkflowModule {

    /**
     * Unscoped, so each injection of WorkFlowManager gets a new WorkflowManager with its own
     * pending screen state and shared future. The defaultWorkflow string must be bound under the
     * name DEFAULT_WORKFLOW.
     */
    @Provides
    fun provideWorkflowLauncher(deeplinkResolutionConnector: DeeplinkResolutionConnector,
                                underscoreTemplatingEngine: UnderscoreTemplatingEngine,
                                appDataProvider: AppDataStore, context: Context,
                                gson: Gson, zetaAnalyticsManager: AnalyticsTracker,
                                remoteConfigService: RemoteConfigManager,
                                @Named(DEFAULT_WORKFLOW) defaultWorkflow : String
    ) : WorkFlowManager {
        return WorkflowManager(deeplinkResolutionConnector,
            underscoreTemplatingEngine, appDataProvider, context, gson, zetaAnalyticsManager, remoteConfigService,
            defaultWorkflow)
    }

    companion object {
        /**
         * Qualifier name for the fallback workflow script, used when remote config supplies none.
         */
        const val DEFAULT_WORKFLOW = "defaultWorkflow"
    }
}
