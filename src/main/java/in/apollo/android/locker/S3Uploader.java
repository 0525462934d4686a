/*
 * Sends local files to S3 as multipart form POSTs, using Retrofit over a copy of the shared OkHttp
 * client with 60-second connect, read and write timeouts. upload2 builds the file part and sends
 * it with the signed policy fields through the Api interface. It reports the outcome through its
 * own SettableFuture, which fails when the call fails or yields no parsed response, and logs the
 * elapsed time on success.
 */
package in.apollo.android.locker;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import in.apollo.android.locker.model.S3UploadPolicy;
import in.apollo.android.locker.model.S3UploadResponse;
import in.zeta.android.commons.util.network.NetworkProvider;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;
import timber.log.Timber;

public class S3Uploader {

    public static final String MIME_IMAGE_TYPE = "image/jpeg";

    private final Api api;

    @Inject public S3Uploader(NetworkProvider networkProvider) {
        // newBuilder copies the shared client's settings, so the longer timeouts apply only to
        // this copy and not to other users of the shared client.
        OkHttpClient.Builder clientBuilder = networkProvider
                .getOkHttpClient()
                .newBuilder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS);

        // Retrofit needs a base URL even though each upload passes its target through @Url. The
        // scalar converter is added before the XML one, and Retrofit tries converter factories in
        // the order they are added.
        api = new Retrofit.Builder()
                .baseUrl("http://dummysite.com")
                .client(clientBuilder.build())
                .addConverterFactory(networkProvider.getScalarConverterFactory())
                .addConverterFactory(networkProvider.getSimpleXmlConverterFactory())
                .addCallAdapterFactory(S3CallAdapterFactory.getInstance())
                .callbackExecutor(networkProvider.getThreadPoolService())
                .build()
                .create(Api.class);
    }

    ListenableFuture<S3UploadResponse> upload2(String filePath, String postEndpoint, S3UploadPolicy policy, String mimeType, String fileExtension) {
        Timber.d("Uploading file to S3: %s, S3 endpoint = %s", filePath, postEndpoint);
        File file = new File(filePath);

        // The part is named file and its filename is the full local path; the body reads the file
        // when the request is written, not here.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", filePath,
                RequestBody.create(MediaType.parse(mimeType), file));

        final SettableFuture<S3UploadResponse> future = SettableFuture.create();
        final long uploadStartTime = System.currentTimeMillis();
        // The policy values go out as separate form fields, with content-type set to the same MIME
        // type as the file body.
        final ListenableFuture<S3UploadResponse> uploadResponseCall = api.upload(postEndpoint,
                mimeType,
                policy.policy,
                policy.xAmzAlgorithm,
                policy.xAmzCredential,
                policy.xAmzDate,
                policy.xAmzSignature,
                policy.acl,
                policy.key,
                policy.successActionStatus,
                body,
                fileExtension
        );
        Futures.addCallback(uploadResponseCall, new FutureCallback<S3UploadResponse>() {
            @Override public void onSuccess(S3UploadResponse result) {
                handleUploadResponse(result);
            }

            private void handleUploadResponse(S3UploadResponse uploadResponse) {
                // A successful call with no parsed body still fails the returned future, so
                // callers never receive a null response.
                if (null == uploadResponse) {
                    Timber.e("Could not derive S3 url");
                    future.setException(new RuntimeException("Could not derive S3 url"));
                    return;
                }

                // Elapsed milliseconds are divided by 1000 as whole numbers, so 12,500 ms is
                // logged as 12 seconds.
                Timber.i("S3 upload success. Time taken = %d seconds, Upload response = %s",
                        (System.currentTimeMillis() - uploadStartTime) / 1000,
                        uploadResponse);
                future.set(uploadResponse);
            }

            @Override public void onFailure(Throwable t) {
                Timber.w(t, "S3 upload failed");
                future.setException(t);
            }
        });
        return future;
    }

    private interface Api {
        @Headers("Cache-Control: no-cache")
        @Multipart
        @POST
        ListenableFuture<S3UploadResponse> upload(@Url String url,
                                                  @Part("content-type") String content_type,
                                                  @Part("policy") String policy,
                                                  @Part("x-amz-algorithm") String xAmzAlgorithm,
                                                  @Part("x-amz-credential") String xAmzCredential,
                                                  @Part("x-amz-date") String xAmzDate,
                                                  @Part("x-amz-signature") String xAmzSignature,
                                                  @Part("acl") String acl,
                                                  @Part("key") String key,
                                                  @Part("success_action_status") String successActionStatus,
                                                  @Part MultipartBody.Part s3UploadRequest,
                                                  @Part("fileExtension") String fileExtension);
    }
}
