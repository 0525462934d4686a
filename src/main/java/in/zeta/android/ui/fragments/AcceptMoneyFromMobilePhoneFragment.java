/*
 * Shows the user's mobile number and a store ID for receiving money, and lets the user generate a
 * store ID when none exists. refreshStoreId fills the mobile subtitle from the cached profile.
 * Then, if the gatekeeper flag is on, it fetches the profile asynchronously and switches to either
 * the store ID or the generate button; with the flag off it hides every store-ID view. Tapping
 * generate opens a non-cancelable progress dialog and observes the location permission scenario.
 * On grant, it chains a best-location fetch into a request whose response carries the shop ID,
 * which is then shown.
 */
package in.zeta.android.ui.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import logging.core.Logger;

import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.ui.permissions.PermissionDialogs;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.databinding.StoreIdBinding;
import in.zeta.android.ui.activity.BindingPagerActivity;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.user.api.UserApi.ShopIdResponse;
import in.zeta.android.user.model.UserProfile;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;

import javax.inject.Inject;
import javax.inject.Named;

public class AcceptMoneyFromMobilePhoneFragment
    extends BindingPagerActivity<StoreIdBinding> {

  @Inject
  UserProfileManager userProfileService;

  @Inject
  @Named("bgpool")
  ThreadPoolService threadPoolService;

  @Inject
  PermissionScenarioManager permissionManager;

  @Inject
  GatekeeperManager gatekeeperService;

  @Inject
  LocationServiceManager locationServiceManager;

  @BindView(R.id.store_id)
  TextView storeIdView;

  @BindView(R.id.mobile_number_subtitle)
  TextView mobileNumberSubtitle;

  @BindView(R.id.generate_store_id_btn)
  Button generateStoreIdBtn;

  @BindView(R.id.store_id_icon)
  ImageView storeIdIcon;

  @BindView(R.id.store_id_title)
  TextView storeIdTitle;

  @BindView(R.id.store_id_subtitle)
  TextView storeIdSubtitle;

  @BindView(R.id.separator_layout)
  RelativeLayout separatorLayout;

  public AcceptMoneyFromMobilePhoneFragment() {
    // Required empty public constructor
  }

  @Override
  protected int getBindingVariable() {
    return 1;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View layout = bindView(inflater, R.layout.fragment_accept_money_from_mobile, container, false);
    // Dependencies must be injected and views bound before refreshStoreId, which uses both.
    ZetaApplication.getComponent(getContext()).inject(this);
    ButterKnife.bind(this, layout);
    refreshStoreId();
    return layout;
  }

  private void refreshStoreId() {
    UserProfile storedProfile = userProfileService.getStoredProfile();
    // With no cached profile the subtitle keeps whatever text the layout gave it.
    if (storedProfile != null) {
      mobileNumberSubtitle.setText(String.format(getResources().getString(R.string.share_your_mobile_number_subtitle),
          storedProfile.getPhoneNumber()));
    }
    if (gatekeeperService.getGkValue("android_show_store_id_in_accept_money", true)) {
      // The thread these callbacks run on is not fixed here, so every view change they make is
      // posted to the main-thread executor.
      FutureTimeouts.addCallback(
          userProfileService.getProfileOrFetch(),
          new FutureCallback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile userProfile) {
              // A missing profile, or one with a blank shop ID, shows the generate button; a
              // failed fetch does the same, so the user is offered generation in every case
              // without a shop ID.
              if (userProfile == null || StringHelper.isBlank(userProfile.getShopId())) {
                ExecutorProvider.mainThreadExecutor().execute(() -> showGenerateButton());
              } else {
                ExecutorProvider.mainThreadExecutor().execute(() -> showStoreId(userProfile.getShopId()));
              }
            }

            @Override
            public void onFailure(Throwable t) {
              Logger.error(t, "User profile fetch failed. ");
              ExecutorProvider.mainThreadExecutor().execute(() -> showGenerateButton());
            }
          });
    } else {
      // With the flag off all six store-ID views use GONE, collapsing their space so only the
      // mobile-number section remains.
      storeIdIcon.setVisibility(View.GONE);
      separatorLayout.setVisibility(View.GONE);
      storeIdSubtitle.setVisibility(View.GONE);
      storeIdTitle.setVisibility(View.GONE);
      storeIdView.setVisibility(View.GONE);
      generateStoreIdBtn.setVisibility(View.GONE);
    }
  }

  /**
   * The annotation silences the lint check on the value returned by subscribe, which is not
   * stored.
   */
  @SuppressLint("CheckResult")
  @OnClick
  protected void onClick() {
    ProgressDialog progressDialog = ProgressDialog.show(getContext(), getString(R.string.please_wait),
        getString(R.string.generating_store_id));
    // Non-cancelable, so the dialog stays until one of the dismissSafely calls below closes it.
    progressDialog.setCancelable(false);
    progressDialog.show();
    permissionManager.observeScenario("LOCATION_SHOPID")
        .subscribe(scenarioData -> {
              // Each emission pairs the scenario with its current permission status.
              PermissionScenario scenario = scenarioData.getFirst();
              PermissionStatus status = scenarioData.getSecond();
              switch (status) {
                case GRANTED:
                  // The dialog is passed on so generateStoreId can dismiss it when the request
                  // finishes, whether it succeeds or fails.
                  generateStoreId(progressDialog);
                  break;
                case DENIED:
                  Logger.debug("Location permission denied");
                  DialogUtils.dismissSafely(getActivity(), progressDialog);
                  break;
                case REQUIRES_RATIONALE:
                  // Accepting the rationale proceeds exactly as GRANTED does; declining it
                  // dismisses the dialog like DENIED.
                  PermissionDialogs.showRationale(getActivity(), scenario, () -> generateStoreId(progressDialog), () -> {
                    Logger.debug("Location permission denied");
                    DialogUtils.dismissSafely(getActivity(), progressDialog);
                  });
                  break;
                case REQUIRES_EXPLANATION:
                  PermissionDialogs.launchPermissionShadow(getActivity(), scenario);
                  break;
              }
            },
            e -> {
              // An error from the permission stream is logged and the dialog is dismissed.
              Logger.error(e);
              DialogUtils.dismissSafely(getActivity(), progressDialog);
            });
  }

  private void generateStoreId(ProgressDialog progressDialog) {
    FutureTimeouts.addCallback(
        buildStoreIdRequest(),
        new FutureCallback<ShopIdResponse>() {
          @Override
          public void onSuccess(ShopIdResponse response) {
            // The dialog is dismissed before the response is checked; a null response or blank
            // shop ID is only logged, leaving the generate button in place.
            DialogUtils.dismissSafely(getActivity(), progressDialog);
            if (response == null || StringHelper.isBlank(response.getShopId())) {
              Logger.info("Could not generate shopId. Response from server is null");
            } else {
              ExecutorProvider.mainThreadExecutor().execute(() -> showStoreId(response.getShopId()));
            }
          }

          @Override
          public void onFailure(Throwable t) {
            DialogUtils.dismissSafely(getActivity(), progressDialog);
            Logger.error(t, "Could not generate shopId.");
          }
        }
    );
  }

  /**
   * The location future feeds its latitude and longitude into fetchAddressByLocation, whose result
   * carries the shop ID. A null location turns the chain into a failed future with a
   * NullPointerException, which reaches onFailure in generateStoreId and dismisses the dialog.
   */
  private ListenableFuture<ShopIdResponse> buildStoreIdRequest() {
      return Futures.transformAsync(
          locationServiceManager.fetchBestLocation(),
          location -> location == null ?
              Futures.immediateFailedFuture(new NullPointerException("Could not detect user's location")) :
              userProfileService.fetchAddressByLocation(location.getLatitude(), location.getLongitude()));
  }

  /**
   * Touches views directly, so it must run on the main thread; both callers post it there. It is
   * the inverse of showGenerateButton.
   */
  private void showStoreId(String shopId) {
    storeIdView.setText(shopId);
    generateStoreIdBtn.setVisibility(View.GONE);
    storeIdView.setVisibility(View.VISIBLE);
    storeIdSubtitle.setText(getResources().getString(R.string.share_your_store_id_subtitle_post_generation));
  }

  /**
   * Shows the button, hides the ID and switches the subtitle to the pre-generation text; callers
   * post it to the main thread.
   */
  private void showGenerateButton() {
    generateStoreIdBtn.setVisibility(View.VISIBLE);
    storeIdView.setVisibility(View.GONE);
    storeIdSubtitle.setText(getResources().getString(R.string.share_your_store_id_subtitle_pre_generation));
  }
}
