package `in`.zeta.apollo.workflow.manager

import android.content.Context
import android.net.Uri

/**
 * Drives the host app through the workflow's steps: startWorkflow launches the next step, and the
 * step's screen reports back through onWorkflowCallback.
 */
interface WorkFlowManager {

    fun startWorkflow(context: Context, uri: Uri?)

    fun onWorkflowCallback(context: Context, resultCode: Int?)

    companion object {
        /** Extra of a resolved step's Intent that finished without a screen; true means success. */
        const val STATE_SUCCESFULLY_COMPLETED = "stateSuccessfullyCompleted"

        /** App-data key under which the workflow script sees the link the app was started with. */
        const val URI_TO_LAUNCH = "uriToLaunch"
    }
}
