/*
 * Dagger module that builds UpiRemoteService as a UpiRemoteServiceRetrofitImpl from the base URL,
 * user auth manager and background thread pool, each bound elsewhere under its @Named qualifier.
 */
package in.zeta.apollo.upi.di;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.upi.upiservice.UpiRemoteService;
import in.zeta.apollo.upi.upiservice.UpiRemoteServiceRetrofitImpl;

import javax.inject.Named;

@Module
public class UpiModule {
    /**
     * Qualifier name under which the base URL string must be bound for provideUpiRemoteService to
     * resolve.
     */
    public static final String UPI_BASE_URL = "upiBaseUrl";

    /**
     * Unscoped, so every request for the service constructs a new instance.
     */
    @Provides
    UpiRemoteService provideUpiRemoteService(@Named(UPI_BASE_URL) String baseUrl,
                                                    @Named("userAuthManager") UserAuthManager userAuthService,
                                                    @Named("bgpool") ThreadPoolService bgThreadPool) {
        return new UpiRemoteServiceRetrofitImpl(baseUrl, userAuthService, bgThreadPool);
    }
}
