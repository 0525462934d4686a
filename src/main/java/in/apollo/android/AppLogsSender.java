/*
 * Sends app logs through the inherited LogsReportSender flow and, after a silent send succeeds,
 * records a completed "app.sendLogs" trigger in the collections service. The constructor fills in
 * the inherited log file name, email subject and email body. sendLogsSilently starts the send and,
 * on a true result, calls markSendLogsTriggerDone, which submits the trigger under a key built
 * from the current access token. Failures in either step are only logged and never rethrown.
 */
package in.apollo.android;

import android.content.Context;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.apollo.android.locker.LogUploader;
import in.apollo.android.logging.LogsReportSender;
import in.apollo.android.logging.SendLogsResult;
import in.apollo.android.logging.SendLogsTrigger;
import in.apollo.android.n.ApolloSdkConfig;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Inject;

public class AppLogsSender extends LogsReportSender implements ZetaLogsSender {

    private static final Gson gson = new Gson();

    private final Context context;
    private final CollectionManager collectionsService;
    private final ApolloSdkConfig apolloSdkConfig;

    @Inject
    public AppLogsSender(Context context,
                                 LogUploader logUploader,
                                 AuthManager authManager,
                                 UserAuthManager userAuthManager,
                                 GatekeeperManager gatekeeperService,
                                 CollectionManager collectionsService,
                                 ApolloSdkConfig apolloSdkConfig) {
        super(logUploader, authManager, userAuthManager, gatekeeperService);
        this.context = context;
        this.collectionsService = collectionsService;
        // logFileName, emailSubject and emailBody are not declared in this class, so they are
        // inherited fields that this constructor fills in.
        this.logFileName = "acme-logs.zip";
        this.apolloSdkConfig = apolloSdkConfig;
        // This must follow the apolloSdkConfig assignment above, because buildEmailSubject reads
        // that field; running it earlier would dereference null.
        emailSubject = buildEmailSubject();
        emailBody = buildEmailBody();
    }

    private String buildEmailSubject() {
        // The fixed report title, then " : v", then the SDK version. For example, version 2.1 ends
        // the subject with " : v2.1".
        return String.format("%s : v%s", "Acme Error Report", apolloSdkConfig.getSdkVersion());
    }

    private String buildEmailBody() {
        return  "\n\n\n\n\nPlease write your feedback/report above this line\n";
    }

    @Override
    protected String getMetaData() {
        // Always empty, so this sender contributes no metadata.
        return "";
    }

    public void sendLogsSilently() {
        // The send completes asynchronously. No executor is passed, so Guava runs these callbacks
        // on the thread that completes the future.
        Futures.addCallback(sendLogs(context, null, true), new FutureCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                handleSendResult(result);
            }

            public void handleSendResult(Boolean success) {
                // Only a true result marks the trigger as done. A false result is logged and
                // nothing is recorded.
                if (success) {
                    timber.log.Timber.d("Successfully sent logs silently");
                    markSendLogsTriggerDone();
                } else {
                    timber.log.Timber.d("Failed to send logs silently");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                timber.log.Timber.w(throwable, "Error while sending logs silently");
            }
        });
    }

    private void markSendLogsTriggerDone() {
        // The trigger carries a successful result and the same "app.sendLogs" name that is used
        // below as the item id.
        SendLogsResult sendLogsResult = new SendLogsResult(true);
        SendLogsTrigger trigger = new SendLogsTrigger(
                sendLogsResult, "app.sendLogs");
        // The key is "user_triggers." followed by the current access token, so a different token
        // files the trigger under a different key.
        String collectionKey = "user_triggers." + userAuthManager.getAccessToken();
        Futures.addCallback(collectionsService.submitItem(collectionKey, "app.sendLogs",
                gson.toJsonTree(trigger)), new FutureCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                handleTriggerResult(result);
            }

            public void handleTriggerResult(JsonObject triggerResult) {
                timber.log.Timber.d("Successfully set app.sendLogs user trigger as done");
            }

            @Override
            public void onFailure(Throwable throwable) {
                timber.log.Timber.w(throwable, "Unable to set app.sendLogs user trigger as done");
            }
        });
    }
}
