/*
 * Turns deeplinks and web URLs into Intents or fragment factories. A parent handler gets first
 * refusal, and then a fixed list of local rules is applied. String input goes through
 * parseDeeplink, which needs a scheme and an authority and swaps a placeholder scheme for the
 * configured one; the transformer runs before local matching. The asynchronous entry falls back to
 * the synchronous rules only when the parent yields null. resolveIntentAsync, resolveWidget and
 * the http branch of resolveUrlIntent use the parent handler without a null check, so it must be
 * set before they are called.
 */
package in.apollo.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import in.apollo.android.util.MailIntents;
import in.apollo.android.n.ApolloSdkConfig;
import in.apollo.android.ui.activity.GenericStandaloneFragmentActivity;
import in.apollo.android.ui.activity.LogoutActivity;
import in.apollo.android.ui.webview.ApolloZappWebViewActivity;
import in.zeta.android.commons.util.ClipboardUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.widgets.fragment.FragmentFactory;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

import javax.inject.Inject;

public class DeeplinkRouter {

    /**
     * Scheme text that parseDeeplink replaces with the configured scheme, matched without regard
     * to case.
     */
    private static final String SCHEME_XML_PLACEHOLDER = "${ZETA_SCHEME}";
    public static final String KEY_IS_HANDLED = "isHandled";
    /**
     * Query parameter that, when true on an http or https URL, asks for an external view intent.
     */
    private static final String LAUNCH_IN_BROWSER = "launchInBrowser";

    @Inject
    public DeeplinkRouter(DeeplinkTransformer deeplinkInterceptor,
                          ApolloSdkConfig apolloSdkConfig,
                          AuthenticationSetupHandler apolloSignInAuthenticationSetupManager) {
        this.deeplinkInterceptor = deeplinkInterceptor;
        this.apolloSdkConfig = apolloSdkConfig;
        this.apolloSignInAuthenticationSetupManager = apolloSignInAuthenticationSetupManager;
    }

    private final DeeplinkTransformer deeplinkInterceptor;
    private final ApolloSdkConfig apolloSdkConfig;
    private final AuthenticationSetupHandler apolloSignInAuthenticationSetupManager;
    /**
     * Not final and not injected, so it stays null until setParentDeeplinkHandler is called.
     */
    private ParentDeeplinkHandler parentAppDeeplinkHandler;

    /**
     * The returned future completes with the parent's intent, or else with the local fallback
     * intent, or else with a "No handler found" Throwable. A failure from the parent's future is
     * passed through unchanged.
     */
    public ListenableFuture<Intent> resolveIntentAsync(final Context context, final Uri uri) {
        final SettableFuture<Intent> futureIntent = SettableFuture.create();
        Futures.addCallback(parentAppDeeplinkHandler.resolveIntentAsync(context, uri), new FutureCallback<Intent>() {

            @Override
            public void onSuccess(Intent parentResultIntent) {
                handleResult(parentResultIntent);
            }

            private void handleResult(Intent parentResultIntent) {
                if (parentResultIntent == null) {
                    Intent intent = resolveFallbackIntent(context, uri);
                    if (intent == null) {
                        futureIntent.setException(new Throwable("No handler found"));
                        return;
                    } else {
                        futureIntent.set(intent);
                        return;
                    }
                }
                futureIntent.set(parentResultIntent);
            }

            @Override
            public void onFailure(Throwable t) {
                futureIntent.setException(t);
            }
        });
        return futureIntent;
    }

    public Intent resolveFallbackIntent(final Context context, final Uri uri) {
        // A null URI, or one whose string form is blank, yields null without reaching the parent
        // or the rules.
        if (uri == null || StringHelper.isBlank(uri.toString())) {
            return null;
        }

        return resolveIntent(context, uri.toString());
    }

    public Intent resolveIntent(final Context context, final String deeplink) {
        Uri finalDeeplinkUri = parseDeeplink(deeplink);
        if (finalDeeplinkUri == null) {
            return null;
        }
        finalDeeplinkUri = deeplinkInterceptor.transformUri(finalDeeplinkUri);
        // On the asynchronous path the parent has already returned null, yet it is asked again
        // here through its synchronous fallback. This time it gets the URI with the placeholder
        // substituted and the transformer applied.
        if (parentAppDeeplinkHandler != null) {
            Intent resultIntent = parentAppDeeplinkHandler.resolveFallbackIntent(context, finalDeeplinkUri);
            if (resultIntent != null) {
                return resultIntent;
            }
        }

        Intent resultIntent = null;

        // The first matching rule wins. A language change is acted on here and hands back the
        // workflow's completed marker; a copy URI is acted on and returns null, like an unmatched URI.
        if (ApolloApplication.getInstance().isChangeLanguageUri(finalDeeplinkUri)) {
            ApolloApplication.getInstance().changeLanguageFromUri(finalDeeplinkUri);
            resultIntent = new Intent().putExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED, true);
        } else if (MailIntents.isMailDeepLink(finalDeeplinkUri)) {
            resultIntent = MailIntents.createFeedbackIntent(finalDeeplinkUri);
        } else if (ClipboardUtils.isCopyUri(finalDeeplinkUri)) {
            ClipboardUtils.copyFromUri(context, finalDeeplinkUri);
        } else if (ApolloZappWebViewActivity.isZappUri(finalDeeplinkUri)) {
            resultIntent = ApolloZappWebViewActivity.createIntent(context, finalDeeplinkUri);
        } else if (WidgetResolver.resolveWidget(finalDeeplinkUri) != null) {
            resultIntent = GenericStandaloneFragmentActivity.buildIntent(context, finalDeeplinkUri);
        } else if (apolloSignInAuthenticationSetupManager.isSetupDeeplink(finalDeeplinkUri)) {
            resultIntent = apolloSignInAuthenticationSetupManager.startAuthenticationSetup(context);
        } else if (LogoutActivity.isLogoutDeeplink(finalDeeplinkUri)) {
            resultIntent = LogoutActivity.getLaunchIntent(context, finalDeeplinkUri);
        }

        return resultIntent;
    }

    /**
     * A null string becomes empty, parses with no authority and returns null; a string with no
     * scheme also returns null. A placeholder scheme is replaced by apolloSdkConfig's scheme,
     * keeping the authority, path and query.
     */
    private Uri parseDeeplink(final String deeplink) {
        Uri deeplinkUri = Uri.parse(Strings.nullToEmpty(deeplink));

        if (deeplinkUri.getAuthority() == null) {
            return null;
        }

        if (deeplinkUri.getScheme() == null) {
            return null;
        }

        if (deeplinkUri.getScheme().equalsIgnoreCase(SCHEME_XML_PLACEHOLDER)) {
            return deeplinkUri.buildUpon().scheme(apolloSdkConfig.getScheme()).build();
        }

        return deeplinkUri;
    }

    public FragmentFactory resolveWidget(String deeplink) {
        Uri deeplinkUri = parseDeeplink(deeplink);
        if (deeplinkUri == null) {
            return null;
        }
        // The parent receives the raw string, before substitution and transformation. Local
        // resolution uses the transformed URI.
        FragmentFactory fragmentFactory = parentAppDeeplinkHandler.resolveWidget(deeplink);
        if (fragmentFactory != null) {
            return fragmentFactory;
        }
        Uri uri = deeplinkInterceptor.transformUri(deeplinkUri);
        return WidgetResolver.resolveWidget(uri);
    }

    public Intent resolveUrlIntent(Context context, String url, boolean isUserAction) {
        if (StringHelper.isBlank(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String scheme = Strings.nullToEmpty(uri.getScheme());
            // Only http and https, in any case, take this branch. Any other scheme, or none, goes
            // through resolveIntent.
            if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                // A missing parameter reads as false. If a view intent is wanted but no activity
                // can resolve it, the log line is written and the URL still goes to the parent.
                if (uri.getBooleanQueryParameter(LAUNCH_IN_BROWSER, false)) {
                    Intent intent = createViewIntent(uri);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        return intent;
                    } else {
                        timber.log.Timber.d("No browser found.");
                    }
                }
                return parentAppDeeplinkHandler.resolveUrlIntent(context, url, isUserAction);
            }
        }

        return resolveIntent(context, url);
    }

    private static Intent createViewIntent(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public void setParentDeeplinkHandler(ParentDeeplinkHandler appDeeplinkHandler) {
        this.parentAppDeeplinkHandler = appDeeplinkHandler;
    }

    public interface ParentDeeplinkHandler {
        Intent resolveUrlIntent(Context context, String url, boolean isUserAction);

        ListenableFuture<Intent> resolveIntentAsync(final Context context, final Uri uri);

        FragmentFactory resolveWidget(String deeplink);

        Intent resolveFallbackIntent(Context context, Uri uri);
    }
}
