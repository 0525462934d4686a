/*
 * ACRA report sender that zips every file in the logs directory, together with a meta_data entry,
 * and then uploads the archive through LogUploader or opens an email app with it attached. The
 * metadata text combines ACRA report fields, session identifiers and the subclass's getMetaData
 * output. Subclasses supply getMetaData and assign emailSubject, emailBody and logFileName, which
 * are read at send time. The future from sendLogs is true only when the upload succeeds.
 */
package in.apollo.android.logging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.common.base.Charsets;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;

import in.apollo.android.locker.LogUploader;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.acra.ACRA;
import org.acra.ACRAConstants;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public abstract class LogsReportSender implements ReportSender {
    /**
     * Timeout passed to FutureTimeouts together with the upload callback.
     */
    private static final int LOGS_UPLOAD_TIMEOUT_IN_SECONDS = 120;
    private static final Gson gson = new Gson();
    private final LogUploader locker;
    private final AuthManager doorAuthenticator;
    private final GatekeeperManager gatekeeperService;
    protected final UserAuthManager userAuthManager;
    /**
     * These three fields are read when logs are sent, so a subclass must assign them before
     * sendLogs runs.
     */
    protected String emailSubject;
    protected String emailBody;
    protected String logFileName;

    protected LogsReportSender(LogUploader locker,
                               AuthManager doorAuthenticator,
                               UserAuthManager userAuthManager,
                               GatekeeperManager gatekeeperService) {
        this.locker = locker;
        this.doorAuthenticator = doorAuthenticator;
        this.gatekeeperService = gatekeeperService;
        this.userAuthManager = userAuthManager;
    }

    @Override
    public void send(Context context, CrashReportData report) throws ReportSenderException {
        // ACRA's entry point sends non-silently and discards the future, so upload failure never
        // reaches ACRA as an exception.
        sendLogs(context, report, false);
    }

    /**
     * A silent send always uploads. A non-silent send emails at once when the user is not
     * authenticated or the gatekeeper flag android_logs_via_email_only (default false) is set;
     * otherwise it uploads and falls back to email on failure. For example, an authenticated
     * non-silent send with the flag off whose upload fails gives no toast, settles the future
     * false and opens email.
     */
    public ListenableFuture<Boolean> sendLogs(Context context, CrashReportData report, boolean silent) {
        SettableFuture<Boolean> resultFuture = SettableFuture.create();
        Uri emailAttachmentUri = createLogFile(context, report);
        // The zip could not be written, so there is nothing to send.
        if (emailAttachmentUri == null) {
            resultFuture.set(false);
        } else {
            //check for log upload
            if (!silent && (!doorAuthenticator.isAuthenticated() || gatekeeperService.getGkValue("android_logs_via_email_only",false))) {
                if (!silent) {
                    //open email
                    resultFuture.set(false);
                    // The future is settled before the email app opens; false means only that no
                    // upload happened.
                    sendLogsByEmail(context, emailAttachmentUri);
                }
            } else {
                //perform upload
                FutureTimeouts.addCallback(
                        locker.uploadLogFile(emailAttachmentUri.getPath()),
                        new FutureCallback<LogUploader.UploadResult>() {
                            @Override
                            public void onSuccess(LogUploader.UploadResult result) {
                                // The toast is shown only for user-initiated sends.
                                if (!silent) {
                                    UiUtils.showShortToast(context, context.getString(LoggingResources.StringResources.send_logs_success));
                                }
                                resultFuture.set(true);
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                //open email
                                resultFuture.set(false);
                                if (!silent) {
                                    sendLogsByEmail(context, emailAttachmentUri);
                                }
                            }
                        },
                        LOGS_UPLOAD_TIMEOUT_IN_SECONDS
                );
            }
        }
        return resultFuture;
    }

    private void sendLogsByEmail(Context context, Uri emailAttachmentUri) {
        // Does nothing unless ACRA has a mailTo address. FLAG_ACTIVITY_NEW_TASK is needed because
        // the context may not be an Activity.
        if (!Strings.isNullOrEmpty(ACRA.getConfig().mailTo())) {
            String body = emailBody;
            String subject = emailSubject;
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setData(Uri.fromParts("mailto", ACRA.getConfig().mailTo(), null));
            email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            email.putExtra(Intent.EXTRA_SUBJECT, subject);
            email.putExtra(Intent.EXTRA_TEXT, body);
            email.putExtra(Intent.EXTRA_STREAM, emailAttachmentUri);
            context.startActivity(email);
        }
    }

    /**
     * Returns the zip's file URI, or null after an IOException. A null report skips the ACRA
     * fields, leaving only user and app info.
     */
    private Uri createLogFile(Context context, CrashReportData report) {
        Uri emailAttachmentUri = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (report != null) {
                appendReportFields(report, stringBuilder);
            }
            appendUserInfo(stringBuilder);
            appendAppInfo(stringBuilder);

            byte[] bytes = stringBuilder.toString().getBytes(Charsets.UTF_8);
            // Written to the app's external files directory; FileOutputStream truncates, so each
            // send replaces the previous zip.
            File logFile = new File(context.getExternalFilesDir(null),
                    logFileName);
            writeLogsZip(context, bytes, logFile);
            emailAttachmentUri = Uri.fromFile(logFile);
        } catch (IOException e) {
            Timber.i(e, "Error in generating log file");
        }
        return emailAttachmentUri;
    }

    private void appendReportFields(CrashReportData report, StringBuilder stringBuilder) {
        // Uses the configured custom fields, or ACRA's default mail fields when that list is
        // empty, writing one FIELD=value line each.
        ReportField[] fields = ACRA.getConfig().customReportContent();
        if (fields.length == 0) {
            fields = ACRAConstants.DEFAULT_MAIL_REPORT_FIELDS;
        }
        for (ReportField field : fields) {
            stringBuilder.append(field.toString()).append("=");
            stringBuilder.append(report.get(field));
            stringBuilder.append("\n");
        }
    }

    private void appendUserInfo(StringBuilder stringBuilder) {
        // Adds the access token and client session id only once the session is ready, with nulls
        // written as empty.
        if (userAuthManager.isSessionReady()) {
            stringBuilder.append("Acme User ID = " + Strings.nullToEmpty(userAuthManager.getAccessToken()) + "\n");
            stringBuilder.append("Acme User Session JID = " + Strings.nullToEmpty(userAuthManager.getClientSessionId()) + "\n");
        }
    }

    private void appendAppInfo(StringBuilder stringBuilder) {
        stringBuilder.append(getMetaData());
        stringBuilder.append("\n");
    }

    protected abstract String getMetaData();

    /**
     * Writes one zip entry per file in the logs directory, named after the file and copied in
     * 1024-byte chunks, then a final meta_data entry holding the report text. Closing the zip in
     * finally also closes the buffered and file output streams.
     */
    private void writeLogsZip(Context context, byte[] metaData, File zippedLogFile) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(zippedLogFile);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
        ZipOutputStream zipOutputStream = new ZipOutputStream(bufferedOutputStream);
        try {
            FileInputStream inputStream;
            File logsDir = new File(LogsDirectory.getLogsDirectory(context));
            byte[] buffer = new byte[1024];
            int bytesRead;
            for (File file : logsDir.listFiles()) {
                inputStream = new FileInputStream(file);
                BufferedInputStream inputStream1 = new BufferedInputStream(inputStream);
                ZipEntry zipEntry = new ZipEntry(file.getName());
                zipOutputStream.putNextEntry(zipEntry);
                // read returns -1 at end of stream, which ends the loop.
                while ((bytesRead = inputStream1.read(buffer)) > 0) {
                    zipOutputStream.write(buffer, 0, bytesRead);
                }
                zipOutputStream.closeEntry();
                inputStream1.close();
            }
            zipOutputStream.putNextEntry(new ZipEntry("meta_data"));
            zipOutputStream.write(metaData);
            zipOutputStream.closeEntry();
            zipOutputStream.flush();
        } finally {
            zipOutputStream.close();
        }
    }
}
