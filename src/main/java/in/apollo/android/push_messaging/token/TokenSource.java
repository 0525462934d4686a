package in.apollo.android.push_messaging.token;

import in.apollo.android.push_messaging.PushRegistrar;

/**
 * Where the push registrar reads the device's push token from.
 */
public interface TokenSource extends PushRegistrar.TokenProvider {
}
