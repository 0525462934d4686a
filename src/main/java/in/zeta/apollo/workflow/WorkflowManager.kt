/*
 * Moves a host app through a scripted workflow. A template script, taken from remote config or a
 * default, is rendered against app data and parsed into a Task; the Task's URL is resolved to an
 * Intent, which is launched from the current Activity. startWorkflow begins the chain, and
 * onWorkflowCallback must be called when a launched screen returns, so its task is marked done in
 * scoped storage and the next state is computed. One shared future, nextStateFuture, is settled by
 * whichever callback ends a computation, and presentWorkflowState remembers the screen that is
 * waiting for its callback.
 */
package `in`.zeta.apollo.workflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.google.common.base.Function
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.gson.Gson

import timber.log.Timber

import `in`.apollo.android.templating_engine.AppDataStore
import `in`.apollo.android.templating_engine.UnderscoreTemplatingEngine
import `in`.apollo.android.zetlet.ScopedKeyValueStore
import `in`.apollo.android.zetlet.StorageBackend
import `in`.zeta.android.commons.util.ExecutorProvider
import `in`.zeta.android.commons.util.FutureTimeouts as FutureUtils
import `in`.zeta.android.commons.util.JsonMerger
import `in`.zeta.android.commons.util.StringHelper
import `in`.zeta.apollo.analytics.AnalyticsTracker
import `in`.zeta.apollo.gatekeeper.RemoteConfigManager
import `in`.zeta.apollo.workflow.manager.WorkFlowManager
import `in`.zeta.apollo.workflow.model.Task

/**
 * Goal of this module is to navigate to the appropriate next state of the host flow
 */
class WorkflowManager(
    private val deeplinkResolutionConnector: DeeplinkResolutionConnector,
    private val underscoreTemplatingEngine: UnderscoreTemplatingEngine,
    private val appDataProvider: AppDataStore,
    private val context: Context,
    private val gson: Gson,
    private val zetaAnalyticsManager: AnalyticsTracker,
    private val remoteConfigService: RemoteConfigManager,
    private val defaultWorkflow : String) : WorkFlowManager {
    /**
     * Task completion flags are written here, keyed by taskId inside the scope carried on the
     * state's Intent.
     */
    private val store : StorageBackend = ScopedKeyValueStore(gson, context)
    /**
     * Set only when an Intent is actually started and cleared once its callback is handled; while
     * it is null, onWorkflowCallback does nothing.
     */
    private var presentWorkflowState : Intent? = null
    /**
     * Shared result of the current state computation. It is replaced only once done or cancelled,
     * so nested computations started before it settles report into the same future.
     */
    private var nextStateFuture : SettableFuture<Intent> = SettableFuture.create()

    private fun hasPresentWorkflowState() : Boolean {
        return presentWorkflowState != null
    }

    /**
     * The stored Intent, not anything from the returning screen, supplies the callback URL and
     * scope. Clearing it before launching means a second callback that arrives before the next
     * screen starts is ignored.
     */
    override fun onWorkflowCallback(context: Context, resultCode: Int?) {
        if (hasPresentWorkflowState()) {
            handleFlowCallback(context, presentWorkflowState, resultCode)
            presentWorkflowState = null
            launchNextState(context, null)
        }
    }

    /**
     * Any exception while recording the task is caught and logged as wfm_error, so the caller
     * still moves on to the next state. isFlowSuccessful is true only for Activity.RESULT_OK (-1).
     */
    private fun handleFlowCallback(context: Context, intent: Intent?, resultCode: Int?) {
        try {
            Timber.d("Work flow: Got callback ${intent?.getStringExtra("_callbackUrl")}")
            handleCallbackIntent(intent)
            zetaAnalyticsManager.logEvent("wfm_flow_success", Bundle().apply {
                putString("_callbackUrl",intent?.getStringExtra("_callbackUrl"))
                putBoolean("isFlowSuccessful",resultCode!!.equals(Activity.RESULT_OK))
            })
        } catch (e : Exception) {
            Timber.w(e, "Error in handling work flow callback")
            zetaAnalyticsManager.logEvent("wfm_error",Bundle().apply {
                putString("error",e.message)
                putBoolean("restart_flow",true)
            })
        }
    }

    /**
     * Navigation waits on the shared future, and its callback runs on the main-thread executor
     * because it starts and finishes Activities.
     */
    private fun launchNextState(context: Context, uri : String?) {
        val intentFuture = fetchNextState(context, uri)
        Futures.addCallback(intentFuture, object: FutureCallback<Intent> {
            override fun onSuccess(result: Intent?) {
                navigateToIntent(result)
            }

            fun navigateToIntent(intent : Intent?) {
                // Navigation needs an Activity context. presentWorkflowState is set before
                // starting, so the later callback can find it, and the current Activity is
                // finished so it is replaced. A final step acted on in place (home opens itself)
                // leaves nothing to start, and its marker only finishes the current Activity.
                if(intent != null && context is Activity){
                    if(!intent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED)) {
                        presentWorkflowState = intent
                        context.startActivity(intent)
                    }
                    context.finish()
                }
            }
            // On failure nothing navigates: the current Activity stays open and
            // presentWorkflowState is left as it was.
            override fun onFailure(t: Throwable) {
                zetaAnalyticsManager.logEvent("wfm_state_computation_failure")
                Timber.e(t, "Unable to get next state")
            }
        }, ExecutorProvider.getMainThreadExecutor())
    }

    /**
     * With a null uri the script is rendered without URI_TO_LAUNCH, the same path that later
     * states take.
     */
    override fun startWorkflow(context: Context, uri : Uri?) {
        zetaAnalyticsManager.logEvent("wfm_setting_up_host")
        var url : String? = null
        if(uri != null) {
            url = uri.toString()
            Timber.d("Starting flow for URI: $url")
        }

        launchNextState(context, url)
    }

    /**
     * The task id comes from the taskId query parameter of the "_callbackUrl" extra. A blank or
     * missing id is only logged, so no task is marked done. For example, a callback URL with
     * taskId=42 marks task "42".
     */
    private fun handleCallbackIntent(callbackIntent : Intent?) {
        val callbackUrl = Uri.parse(callbackIntent?.getStringExtra("_callbackUrl"))
        val scope= callbackIntent?.getStringExtra("_scope")
        if(StringHelper.isBlank(callbackUrl.getQueryParameter("taskId"))){
            zetaAnalyticsManager.logEvent("wfm_null_task_id", Bundle().apply {
                putString("uri", callbackUrl.toString())
            })
        } else {
            completeTask(callbackUrl, scope)
        }
    }

    private fun completeTask(callbackUrl: Uri, scope : String?) {
        val taskId = callbackUrl.getQueryParameter("taskId")
        // The flag is the string "true", scoped by the "_scope" extra of the callback Intent.
        store.setValue(StorageBackend.SetValueArg(taskId, "true", scope))
        zetaAnalyticsManager.logEvent("wfm_finish_flow", Bundle().apply {
            putString("taskId", taskId)
            putString("uri", callbackUrl.toString())
        })
        Timber.d("Work flow manager: Completed task $taskId")
    }

    /**
     * Each call starts a fresh computation, but the future is reused while it is still pending.
     * When a state without a screen triggers another fetch, the original launchNextState callback
     * still receives the final Intent.
     */
    private fun fetchNextState(context: Context, uri : String?) : ListenableFuture<Intent> {
        val stateComputationFuture = computeNextState(uri)
        if(nextStateFuture.isCancelled || nextStateFuture.isDone) {
            nextStateFuture = SettableFuture.create()
        }
        Futures.addCallback(stateComputationFuture, NextStateCallback(context))
        return nextStateFuture
    }

    /**
     * Second stage: takes the parsed Task, resolves its URL through the deeplink connector and
     * passes the Intent on to StateTransitionCallback. Every failure in this chain fails
     * nextStateFuture.
     */
    private inner class NextStateCallback(val context: Context) : FutureCallback<Task> {
        override fun onSuccess(nextState: Task?) = handleNextState(nextState)

        fun handleNextState(nextState: Task?) {
            // A script that renders to empty text parses to null in Gson, so it ends here as a
            // failed future rather than a navigation.
            if(nextState == null) {
                Timber.e("Work flow manager: Next state is null")
                nextStateFuture.setException(NullPointerException("Work flow manager: Next state is null"))
                return
            }
            Timber.d("Work flow manager: Going to next state $nextState")

            //A null [nextState] has already failed [nextStateFuture] above, so [nextState] cannot be null here
            val callbackUrl = Uri.parse(nextState!!.url)
            zetaAnalyticsManager.logEvent("wfm_next_state", Bundle().apply { putString("uri", callbackUrl.toString()) })
            val dynamicLinkFuture = deeplinkResolutionConnector.resolveDeeplink(context, callbackUrl)
            FutureUtils.addCallback(dynamicLinkFuture, StateTransitionCallback(callbackUrl, nextState))
        }

        /**
         * Rendering or parsing failures fail the shared future, which launchNextState's own
         * onFailure also reports.
         */
        override fun onFailure(t: Throwable) {
            zetaAnalyticsManager.logEvent("wfm_state_computation_failure")
            Timber.e("Unable to get next state",t)
            nextStateFuture.setException(t)
        }

        /**
         * Third stage. It holds the Task so its callback URL and scope can be copied onto the
         * resolved Intent as extras, which handleCallbackIntent later reads back.
         */
        private inner class StateTransitionCallback(val uri: Uri, val state: Task): FutureCallback<Intent> {
            override fun onSuccess(intent: Intent?) {
                handleResolvedIntent(intent)
            }

            fun handleResolvedIntent(intent : Intent?) {
                // A null Intent means no handler was found for the URL, so the flow stops with a
                // failed future.
                if(intent == null) {
                    zetaAnalyticsManager.logEvent("wfm_handler_not_found", Bundle().apply { putString("uri", uri.toString()) })
                    Timber.e("Unable to resolve deeplink for uri : ", state.url)
                    nextStateFuture.setException(Throwable("Unable to resolve next state for the url"))
                } else {
                    // The state finished without needing a screen. It is handled like a flow
                    // callback and the next state is computed at once. nextStateFuture is left
                    // unset, so the nested fetchNextState keeps the same future and a later state
                    // settles it. The final step ends the flow and settles it with its marker.
                    if(intent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED)) {
                        //When the flow completes you would have this extra
                        intent.putExtra("_callbackUrl", state.getCallbackUrl())
                        intent.putExtra("_scope", state.scope)
                        // A marker value of true gives RESULT_OK (-1) and false gives
                        // RESULT_CANCELED (0); this becomes the success flag in analytics.
                        var resultCode = if (intent.getBooleanExtra(
                                WorkFlowManager.STATE_SUCCESFULLY_COMPLETED,
                                false
                            )
                        ) Activity.RESULT_OK else Activity.RESULT_CANCELED
                        handleFlowCallback(context, intent, resultCode)
                        // Only an explicit true ends the loop. Any other value computes the next
                        // state with no URI, reusing the pending future.
                        if (state.isFinalStep == true) nextStateFuture.set(intent) else fetchNextState(context, null)
                    } else {
                        intent.putExtra("_callbackUrl", state.getCallbackUrl())
                        intent.putExtra("_scope", state.scope)
                        // Intents that need a screen settle the future directly; navigateToIntent
                        // then starts them and stores them as presentWorkflowState.
                        nextStateFuture.set(intent)
                    }
                }
            }

            override fun onFailure(t: Throwable) {
                zetaAnalyticsManager.logEvent("wfm_state_computation_failure")
                Timber.e("Unable to get next state",t)
                nextStateFuture.setException(t)
            }

        }
    }

    /**
     * Rendering works on a deep copy of all app data, so adding URI_TO_LAUNCH never changes the
     * data store. Starting with uri "x" adds "x" under that key for this render only.
     */
    private fun computeNextState(uri: String?) : ListenableFuture<Task> {
        val script = resolveWorkflowScript()
        val combinedAppData =  JsonMerger.deepCopy(appDataProvider.getAllData())
        if(uri != null){
            combinedAppData.addProperty(WorkFlowManager.URI_TO_LAUNCH, uri)
        }
        val templatedScript = underscoreTemplatingEngine.render(script, combinedAppData, "immediate")
        Timber.d("Work flow manager:  State computation successful: $templatedScript")
        // The rendered text is expected to be a Task in JSON, which Gson parses inside the
        // transform.
        val future = FutureUtils.transform<String?, Task>(templatedScript, object : Function<String?, Task?> {
            override fun apply(input: String?): Task? = parseTask(input)

            private fun parseTask(templatedScript : String?): Task? = gson.fromJson(templatedScript, Task::class.java)
        })
        return future
    }
    /**
     * A non-blank "app_workflow_function" value from remote config is used; otherwise the injected
     * defaultWorkflow is used. Each choice is logged, so it shows which script ran.
     */
    private fun resolveWorkflowScript() : String {
        var script = remoteConfigService.getConfigValue("app_workflow_function")
        if(StringHelper.isBlank(script)) {
            zetaAnalyticsManager.logEvent("wfm_load_from_local")
            Timber.d("Work Flow Manager: Source script: LOCAL")
            script = defaultWorkflow
        } else {
            zetaAnalyticsManager.logEvent("wfm_load_from_remote")
            Timber.d("Work Flow Manager: Source script: NETWORK")
        }
        return script!!
    }

}
