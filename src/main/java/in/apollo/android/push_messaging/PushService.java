package in.apollo.android.push_messaging;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Fields in an interface are implicitly public, static and final.
 */
public interface PushService {

    String INBOX_APP_TYPE_USER = "USER";
    String INBOX_APP_TYPE_MERCHANT = "MERCHANT";
    String INBOX_APP_TYPE_SDK = "SDK";

    void storeToken(String token);
    boolean isTokenStored();
    void registerToken();
    ListenableFuture<Boolean> getRegistrationFuture();
}
