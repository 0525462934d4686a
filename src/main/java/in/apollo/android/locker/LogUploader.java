/*
 * Uploads files to S3 in two network steps, with a third for logs. requestUploadEndpoint asks the
 * locker service through HandyDoor for a signed POST target. uploadFileToS3 turns the reply into
 * an S3UploadPolicy and hands the file to S3Uploader, and reportUpload tells the locker the key,
 * ETag and location of the stored object. Each step is chained on the previous future, so a
 * failure at any step fails the future the caller holds. uploadLogFile also saves the last
 * reported URL under LATEST_UPLOADED_LOG_FILE in a key-value store named Locker.
 */
package in.apollo.android.locker;

import android.content.Context;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import in.apollo.android.locker.model.S3UploadPolicy;
import in.apollo.android.locker.model.S3UploadResponse;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Inject;

import timber.log.Timber;

public class LogUploader {

    /**
     * These are set by field injection after the constructor returns, so the upload methods work
     * only on an instance that has been injected.
     */
    @Inject protected S3Uploader s3Uploader;
    @Inject protected HandyDoor handyDoor;
    @Inject protected UserAuthManager userAuthManager;

    private static final String ENDPOINT = "locker.backend.example";
    private static final String VERSION = "0.1";
    private final JsonKVStore store;
    private static final String LATEST_UPLOADED_LOG_FILE = "LATEST_UPLOADED_LOG_FILE";

    @Inject public LogUploader(Context context) {
        this.store = new JsonKVStore(context, "Locker");
    }

    /**
     * Uploads the log file to S3 and reports upload success.
     * @param filePath Path of log file
     * @return URL of uploaded log file
     */
    public ListenableFuture<UploadResult> uploadLogFile(String filePath) {
        // The log goes through uploadImage, so it is sent as image/jpeg with an empty extension;
        // reportUpload starts only after the S3 upload succeeds.
        ListenableFuture<UploadResult> uploadedFileURLFuture = Futures.transformAsync(uploadImage(filePath), new AsyncFunction<S3UploadResponse, UploadResult>() {
            @Override public ListenableFuture<UploadResult> apply(S3UploadResponse input) throws Exception {
                return onLogUploaded(input);
            }

            private ListenableFuture<UploadResult> onLogUploaded(S3UploadResponse input) throws Exception {
                Timber.d("Uploaded log file to S3");
                return reportUpload(input);
            }
        });

        // This callback only records the result; the same future is returned, so the caller still
        // sees success or failure. Each success overwrites the URL stored by an earlier upload.
        Futures.addCallback(uploadedFileURLFuture, new FutureCallback<UploadResult>() {
            @Override public void onSuccess(UploadResult uploadedFileURL) {
                storeUploadedFile(uploadedFileURL);
            }

            private void storeUploadedFile(UploadResult uploadedFileURL) {
                store.putString(LATEST_UPLOADED_LOG_FILE, uploadedFileURL.getUrl());
            }

            @Override public void onFailure(Throwable t) {
                Timber.w(t, "Log upload reporting failed");
            }
        });
        return uploadedFileURLFuture;

    }

    public ListenableFuture<S3UploadResponse> uploadImage(String filePath) {
        return uploadFileOfMimeType(filePath, S3Uploader.MIME_IMAGE_TYPE);
    }



    /**
     * Unlike uploadImage, the caller picks both the extension sent to the locker and S3 and the
     * MIME type.
     */
    public ListenableFuture<S3UploadResponse> uploadFile(String filePath, String ext, String mimeType) {
        return uploadFileToS3(filePath, ext, mimeType);
    }

    /**
     * Uploads a file of the given MIME type to S3 without a file extension.
     * @param filePath Path of file
     * @return S3 upload response
     */
    public ListenableFuture<S3UploadResponse> uploadFileOfMimeType(String filePath, String mimeType) {
        return uploadFileToS3(filePath, "", mimeType);
    }
    /**
     * Requests an upload endpoint from the locker and uploads the file to it.
     * @param file Path of file
     * @return S3 upload response
     */
    public ListenableFuture<S3UploadResponse> uploadFileToS3(final String file, final String fileExt, final String
            mimeType) {
        Timber.d("Getting s3 endpoint to locker: %s", file);
        ListenableFuture<LockerResponse> lockerResponseFuture = requestUploadEndpoint(fileExt);
        // If the endpoint request fails, uploadToEndpoint never runs and that failure passes
        // straight to resultFuture.
        final ListenableFuture<S3UploadResponse> resultFuture = Futures.transformAsync(lockerResponseFuture, new AsyncFunction<LockerResponse, S3UploadResponse>() {
            @Override public ListenableFuture<S3UploadResponse> apply(LockerResponse input) throws Exception {
                return uploadToEndpoint(input);
            }

            private ListenableFuture<S3UploadResponse> uploadToEndpoint(LockerResponse endpoint) {
                Timber.d("Got s3 endpoint from locker: %s", endpoint.postAction);
                String postActionUrl = endpoint.postAction;
                S3UploadPolicy s3Policy = new S3UploadPolicy.Builder()
                        .withAcl(endpoint.acl)
                        .withKey(endpoint.key)
                        .withPolicy(endpoint.policy)
                        .withXAmzAlgorithm(endpoint.xAmzAlgorithm)
                        .withXAmzCredential(endpoint.xAmzCredential)
                        .withXAmzDate(endpoint.xAmzDate)
                        .withXAmzSignature(endpoint.xAmzSignature)
                        .withSuccessActionStatus(endpoint.successActionStatus)
                        .build();
                // The fileExt sent to the locker is sent again as a form field.
                return s3Uploader.upload2(file, postActionUrl, s3Policy, mimeType, fileExt);
            }
        });

        return resultFuture;
    }

    private ListenableFuture<LockerResponse> requestUploadEndpoint(String ext) {
        // The size cap is 10 * 1024 * 1024 = 10,485,760 bytes, sent with the extension, which is
        // empty for uploadImage and uploadFileOfMimeType.
        EndpointRequest request = new EndpointRequest(10 * 1024 * 1024, ext);
        return handyDoor.sendWhenAuthenticated(ENDPOINT, VERSION, "getAssetUploadEndpoint", request, LockerResponse.class);
    }

    public ListenableFuture<UploadResult> reportUpload(S3UploadResponse response) {
        // uploadSuccess copies the result of uploadResultFuture through the callback below, which
        // also logs it, and this copy is what receives the timeout.
        final SettableFuture<UploadResult> uploadSuccess = SettableFuture.create();
        final ListenableFuture<UploadResult> uploadResultFuture = handyDoor.sendWhenAuthenticated(ENDPOINT,
                VERSION,
                "reportLogUploadSuccess",
                new UploadReport(userAuthManager.getClientSessionId(), response.getKey(), response.getEtag(),
                        response.getLocation()),
                UploadResult.class);
        Futures.addCallback(uploadResultFuture, new FutureCallback<UploadResult>() {
            @Override public void onSuccess(UploadResult result) {
                onReportSuccess(result);
            }

            private void onReportSuccess(UploadResult result) {
                Timber.i("Log file upload reported successfully " + result.getUrl());
                uploadSuccess.set(result);
            }

            @Override public void onFailure(Throwable t) {
                Timber.i("Error while reporting log file upload to server");
                uploadSuccess.setException(t);
            }
        });

        // Callers get uploadSuccess wrapped by FutureTimeouts.withTimeout, not the HandyDoor
        // future itself.
        return FutureTimeouts.withTimeout((ListenableFuture) uploadSuccess);
    }

    /**
     * No constructor or setter here assigns url; its value comes from the reportLogUploadSuccess
     * reply.
     */
    public static class UploadResult {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Request body for getAssetUploadEndpoint; its fields are set only by the constructor.
     */
    private static class EndpointRequest {
        private long maxUploadSize;
        private String fileExtension;

        public EndpointRequest(long maxUploadSize, String fileExt) {
            this.maxUploadSize = maxUploadSize;
            this.fileExtension = fileExt;
        }
    }

    /**
     * Request body for reportLogUploadSuccess, carrying the client session id and the key, ETag
     * and location from S3UploadResponse.
     */
    private static class UploadReport {
        public String clientID;
        public String key;
        public String etag;
        public String location;

        public UploadReport(String clientID, String key, String etag, String location) {
            this.clientID = clientID;
            this.key = key;
            this.etag = etag;
            this.location = location;
        }
    }

    /**
     * Reply to getAssetUploadEndpoint: postAction is the URL the file is POSTed to, and each other
     * field is copied into S3UploadPolicy.
     */
    public static class LockerResponse {
        public String postAction;
        public String acl;
        public String key;
        public String policy;
        public String successActionStatus;
        public String xAmzAlgorithm;
        public String xAmzCredential;
        public String xAmzDate;
        public String xAmzSignature;

        @Override public String toString() {
            return "LockerResponse{" +
                    "postAction='" + postAction + '\'' +
                    ", acl='" + acl + '\'' +
                    ", key='" + key + '\'' +
                    ", policy='" + policy + '\'' +
                    ", successActionStatus='" + successActionStatus + '\'' +
                    ", xAmzAlgorithm='" + xAmzAlgorithm + '\'' +
                    ", xAmzCredential='" + xAmzCredential + '\'' +
                    ", xAmzDate='" + xAmzDate + '\'' +
                    ", xAmzSignature='" + xAmzSignature + '\'' +
                    '}';
        }

    }
}
