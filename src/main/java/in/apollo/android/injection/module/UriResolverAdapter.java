/*
 * Adapts a DeeplinkRouter to the DeeplinkResolutionConnector interface by forwarding each
 * resolveDeeplink call, with its Context and Uri unchanged, to resolveIntentAsync.
 */
package in.apollo.android.injection.module;

import android.content.Context;
import android.net.Uri;

import in.apollo.android.DeeplinkRouter;
import in.zeta.apollo.workflow.DeeplinkResolutionConnector;

final class UriResolverAdapter implements DeeplinkResolutionConnector {
    private final DeeplinkRouter deeplinkRouter;

    /**
     * The constructor is private, so this static method is the only way to obtain an instance.
     */
    static DeeplinkResolutionConnector create(DeeplinkRouter deeplinkRouter) {
        return new UriResolverAdapter(deeplinkRouter);
    }

    private UriResolverAdapter(DeeplinkRouter deeplinkRouter) {
        this.deeplinkRouter = deeplinkRouter;
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture resolveDeeplink(Context context, Uri uri) {
        // The router's future is returned directly, so callers see its completion and any failure
        // as the router reports them.
        return deeplinkRouter.resolveIntentAsync(context, uri);
    }
}
