/*
 * Tile that shows a shop hook's name and icon and, when tapped, either opens the shop or explains
 * why it can't. bind sets the text, loads the icon with Glide and installs a click listener. An
 * enabled hook with a non-blank launch URL is logged to analytics and opened through a resolved
 * deep link, or through the in-app web view when no intent resolves. A disabled hook or blank URL
 * shows the hook's disabled-configuration dialog, or a short "coming soon" toast if there is none.
 * The constructor inflates, injects and binds views in that order.
 */
package in.zeta.android.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.apollo.android.zapps.shophook.ShopHook;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.ui.activity.AppZappWebViewActivity;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

import javax.inject.Inject;

public class ShopHookTile extends LinearLayout {

    @Inject
    IfiConfigManager ifiService;

    @BindView(R.id.item_img)
    ImageView icon;

    @BindView(R.id.item_text)
    TextView name;
    @Inject
    ThemeConfigManager2 themeManager;
    @Inject
    AnalyticsTracker zetaAnalyticsManager;
    @Inject
    BindingViewModel bindingViewModel;
    @Inject
    DeepLinkIntentResolver deepLinkingResolver;

    public ShopHookTile(Context context) {
        super(context);
        inflate(context, R.layout.shop_hook_tile_view, this);

        ZetaApplication.getComponent(context).inject(this);

        // Binding must follow inflation so the ids exist in this view's tree.
        ButterKnife.bind(this);
    }

    public void bind(final ShopHook shopHook) {
        name.setText(shopHook.getDisplayName());

        // Caches on disk, shows the placeholder until the icon arrives, and skips the fade-in
        // animation.
        Glide.with(getContext())
             .load(shopHook.getIconUrl())
             .diskCacheStrategy(DiskCacheStrategy.ALL)
             .placeholder(R.drawable.zapp_icon_default)
             .dontAnimate()
             .into(icon);

        // Each call replaces the listener, so a reused tile acts on the hook bound last.
        this.setOnClickListener(view -> {
            String launchUrl = shopHook.getLaunchUrl();
            if (!shopHook.isDisabledOnAndroid() && !StringHelper.isBlank(launchUrl)) {
                // The event is logged before resolution, so it is recorded even when the web view
                // fallback opens.
                trackShopOpened(shopHook.getShopHookId());
                Intent intent = deepLinkingResolver.resolveDeepLink(getContext(),
                        launchUrl);
                if (intent != null) {
                    // An intent carrying the completed-state extra is not started, and the web
                    // view fallback does not run either.
                    if (!intent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED)) getContext().startActivity(intent);
                } else {
                    AppZappWebViewActivity.start(view.getContext(), false, shopHook.getShopHookId(), null);
                }
            } else {
                final ShopHook.ShopHookAttributes.DisabledConfiguration disabledConfiguration =
                        shopHook.getDisabledConfiguration();
                if (disabledConfiguration != null) {
                    handleAction(disabledConfiguration);
                } else {
                    UiUtils.showShortToast(getContext(),
                            getResources().getString(R.string.coming_soon));
                }
            }
        });
    }

    /**
     * A blank action URL gives a plain message dialog; otherwise the action dialog's button
     * resolves the URL with the auth flag and starts the intent unless it is null or carries the
     * completed extra. Both casts need the context to be an Activity, otherwise they throw
     * ClassCastException.
     */
    private void handleAction(ShopHook.ShopHookAttributes.DisabledConfiguration disabledConfiguration) {
        if (StringHelper.isBlank(disabledConfiguration.getActionUrl())) {
            DialogUtil.showMessageDialog((Activity) getContext(), disabledConfiguration.getTitle(),
                    disabledConfiguration.getDescription(), disabledConfiguration.getActionText(), bindingViewModel.getColorModel().getColor());
        } else {
            DialogUtil.showActionDialog((Activity) getContext(), disabledConfiguration.getTitle(),
                    disabledConfiguration.getDescription(), disabledConfiguration.getActionText(), () -> {
                        Intent intent = deepLinkingResolver.resolveUrlIntent(getContext(), disabledConfiguration.getActionUrl(),
                                disabledConfiguration.isAuthRequired());
                        if (intent != null && !intent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED)) {
                            getContext().startActivity(intent);
                        }
                    }, bindingViewModel.getColorModel().getColor());
        }
    }

    /**
     * Logs "Shop_Opened" with the hook id under the "name" key.
     */
    private void trackShopOpened(String shopHookId) {
        Bundle appOpenData = new Bundle();
        appOpenData.putString("name", shopHookId);
        zetaAnalyticsManager.logEvent("Shop_Opened", appOpenData);
    }
}
