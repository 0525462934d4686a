/*
 * Sends the app's log report and, after a silent send reports success, records a user trigger in a
 * collection. The constructor hands the uploader, auth and gatekeeper services to the parent
 * sender, then fills the parent's file name, email subject and body. getMetaData adds one line per
 * wallet cash card to the report. sendLogsSilently starts the parent's sendLogs and, only when its
 * future yields true, calls markSendLogsTriggerDone, which serializes a UserTrigger with Gson and
 * submits it under a collection ID built from the access token.
 */
package in.zeta.android.logs;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.apollo.android.locker.LogUploader;
import in.apollo.android.logging.LogsReportSender;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.WalletCardProgram;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Inject;
import javax.inject.Named;

public class AppLogsSender extends LogsReportSender {
  /**
   * One shared Gson instance turns each UserTrigger into a JSON tree before it is submitted.
   */
  private static final Gson gson = new Gson();

  private final Context context;
  private final WalletManager walletService;
  @Named("collectionsService") private final CollectionManager collectionsService;

  @Inject
  public AppLogsSender(
      Context context,
      LogUploader locker,
      @Named("doorAuthenticator") AuthManager authManager,
      @Named("userAuthManager") UserAuthManager userAuthManager,
      WalletManager walletService,
      GatekeeperManager gatekeeperService,
      @Named("collectionsService") CollectionManager collectionsService) {
    // The assignments below write fields the parent declares, so they run only after super has
    // finished.
    super(locker, authManager, userAuthManager, gatekeeperService);
    this.context = context;
    this.walletService = walletService;
    this.collectionsService = collectionsService;

    this.logFileName = "acme-logs.zip";
    // The subject is the report title and the version joined as "title : vversion".
    this.emailSubject = buildEmailSubject();
    this.emailBody = buildEmailBody();
  }

  private String buildEmailSubject() {
    return String.format("%s : v%s", "Acme Error Report", "9.3.0");
  }

  private String buildEmailBody() {
    // Five leading blank lines leave room for the user to type above the marker line.
    return "\n\n\n\n\nPlease write your feedback/report above this line\n";
  }

  @Override
  protected String getMetaData() {
    // Each cash card adds one line with its card ID and balance, followed by a newline; with no
    // cards the metadata is an empty string.
    StringBuilder builder = new StringBuilder();
    for (WalletCardProgram walletCardProgram : walletService.getCashCardsList()) {
      builder.append("Acme Wallet Card ID = " + walletCardProgram.cardID + ", card balance = " + walletCardProgram.amount);
      builder.append("\n");
    }
    return builder.toString();
  }

  public void sendLogsSilently() {
    ListenableFuture<Boolean> sendLogsFutute = sendLogs(context, null, true);
    Futures.addCallback(
        sendLogsFutute,
        new FutureCallback<Boolean>() {
          @Override
          public void onSuccess(Boolean result) {
            onSendLogsResult(result);
          }

          public void onSendLogsResult(Boolean result) {
            // Only a true result marks the trigger as done; a false result or a failure is just
            // logged and no trigger is submitted.
            if (result) {
              timber.log.Timber.d("Successfully sent logs silently");
              markSendLogsTriggerDone();
            } else {
              timber.log.Timber.d("Failed to send logs silently");
            }
          }

          @Override
          public void onFailure(@NonNull Throwable throwable) {
            timber.log.Timber.w(throwable, "Error while sending logs silently");
          }
        });
  }

  private void markSendLogsTriggerDone() {
    SendLogsPayload payload = new SendLogsPayload(true);
    UserTrigger userTrigger = new UserTrigger(payload, UserTrigger.SEND_LOGS_TRIGGER_ACTION_TYPE);
    // The collection ID is "user_triggers." followed by the current access token from the parent's
    // userAuthManager, so the entry is scoped to that token.
    String collectionID = "user_triggers." + userAuthManager.getAccessToken();
    ListenableFuture<JsonObject> submitResponse = collectionsService.submitItem(
        collectionID, UserTrigger.SEND_LOGS_TRIGGER_ACTION_TYPE, gson.toJsonTree(userTrigger));

    Futures.addCallback(
        submitResponse,
        new FutureCallback<JsonObject>() {
          @Override
          public void onSuccess(JsonObject result) {
            onTriggerMarked(result);
          }

          public void onTriggerMarked(JsonObject result) {
            timber.log.Timber.d("Successfully set app.sendLogs user trigger as done");
          }

          @Override
          public void onFailure(@NonNull Throwable throwable) {
            timber.log.Timber.w(throwable, "Unable to set app.sendLogs user trigger as done");
          }
        });
  }
}
