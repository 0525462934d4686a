/*
 * Shows a server-templated blocking screen, built from the "blockingScreen_EN_UIVIEW" template,
 * for as long as blockingSpotlightService reports the template ready. Once it is no longer ready,
 * finishBlocker hands control back to the app flow coordinator. Readiness is checked in onCreate,
 * on each onResume after re-fetching wallet, profile, KYC and gatekeeper data, every 15 seconds by
 * a timer, and on each data-change callback from the service. A tap action with a skip URL ends
 * the screen early, and a callback action with id "evaluate" refreshes it.
 */
package in.zeta.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.apollo.android.ui.dialogs.SafeProgressDialog;
import in.apollo.android.zetlet.ZetletAction;
import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.ZetletView;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.commons.util.ActivityUtils;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.blocker.BlockingScreenManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import timber.log.Timber;

public class AppBlockerActivity extends BaseBindingActivity implements ZetletView.ActionHandler, BlockingScreenManager.AppBlockerDataChangeListener {

  public static final String DEEPLINK_AUTHORITY = "checkBlockingSpotlight";

  /**
   * The first status check runs at once, then repeats every 15000 ms at a fixed rate.
   */
  private static final long TIMER_DELAY = 0;

  private static final long TIMER_INTERVAL_BETWEEN_SUCCESSIVE_TASK = 15 * 1000;

  /**
   * java.util.Timer runs tasks on its own thread. Once cancelled it accepts no new tasks, so
   * scheduleStatusChecks may only run before finishBlocker.
   */
  private final Timer timer = new Timer();

  private ZetletView blockingSpotlightZetlet;

  @Inject
  GatekeeperManager gatekeeperService;

  @Inject
  UserProfileManager userProfileService;

  @Inject
  WalletManager walletService;

  @Inject
  BlockingScreenManager blockingSpotlightService;

  @Inject
  TemplateService templateService;

  @Inject
  ZetletService zetletService;

  @Inject
  TemplateErrorReporter templateErrorLogger;

  private SafeProgressDialog progressDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ZetaApplication.getComponent(this).inject(this);
    blockingSpotlightService.addDataChangeListener(this);
    if (!blockingSpotlightService.isTemplateReady()) {
      Timber.d("bs: Blocking spotlight not needed. Ending flow instantly.");
      finishBlocker();
    } else {
      // Created only when the blocker is shown; when the template isn't ready, progressDialog
      // stays null.
      progressDialog = new SafeProgressDialog(this);
      progressDialog.setMessage(getString(R.string.please_wait));
      blockingSpotlightService.showBlockingScreen();
      Timber.d("bs: Setting up zetlet view");
      setupZetletView();
      scheduleStatusChecks();
    }
  }

  private void scheduleStatusChecks() {
    // Each tick moves to the UI executor because finishBlocker drives the flow coordinator and UI
    // from the timer thread otherwise.
    timer.scheduleAtFixedRate(new TimerTask() {
      @Override
      public void run() {
        ExecutorProvider.uiExecutor().execute(() -> {
          //check if template is available
          if (!blockingSpotlightService.isTemplateReady()) {
            finishBlocker();
          }
        });
      }
    }, TIMER_DELAY, TIMER_INTERVAL_BETWEEN_SUCCESSIVE_TASK);
  }

  private void setupZetletView() {
    // Runs on the UI executor because it creates views and calls setContentView. Each failed step
    // only toasts and keeps the current content. Each successful call builds a new ZetletView that
    // replaces the old one.
    ExecutorProvider.uiExecutor().execute(() -> {
      Timber.d("bs: setupZetletView");
      TemplateData templateWrapper = templateService.findTemplate("blockingScreen_EN_UIVIEW");
      if (templateWrapper == null) {
        Timber.e("bs: template wrapper is null");
        UiUtils.showLongToast(this, R.string.something_went_wrong);
      } else {
        blockingSpotlightZetlet = zetletService.createZetletView(this, templateWrapper.getTemplate());
        if (blockingSpotlightZetlet == null) {
          Timber.e("bs: templated rootview is null");
          UiUtils.showLongToast(this, R.string.something_went_wrong);
        } else {
          blockingSpotlightZetlet.setExceptionHandler(ex -> {
            templateErrorLogger.reportError("blockingScreen_EN_UIVIEW", ex);
          });
          if (blockingSpotlightService.getTemplatedDataForUI() == null) {
            Timber.e("bs: templated data for UI is null");
            UiUtils.showLongToast(this, R.string.something_went_wrong);
          } else {
            zetletService.updateData(blockingSpotlightZetlet, blockingSpotlightService.getTemplatedDataForUI());
            blockingSpotlightZetlet.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT));
            blockingSpotlightZetlet.setElementActionHandler(this);
            blockingSpotlightZetlet.setApiCallbackActionHandler(this);
            setContentView(blockingSpotlightZetlet);
          }
        }
      }
    });
  }

  /**
   * Re-fetches the data the blocker depends on, then either redraws the screen or leaves it. On
   * failure the screen stays as it was.
   */
  private void refreshBlockerStatus() {
    progressDialog.show();
    ListenableFuture<Void> statusFuture = buildStatusFuture();
    FutureTimeouts.addCallbackWithTimeout(statusFuture, new FutureCallback<Void>() {
      @Override
      public void onSuccess(Void result) {
        handleRefreshComplete(result);
      }

      public void handleRefreshComplete(Void result) {
        progressDialog.dismiss();
        if (blockingSpotlightService.isTemplateReady()) {
          setupZetletView();
        } else {
          finishBlocker();
        }
      }

      @Override
      public void onFailure(Throwable throwable) {
        UiUtils.showLongToast(AppBlockerActivity.this, R.string.something_went_wrong);
        progressDialog.dismiss();
      }
    }, 30L);
  }

  /**
   * allAsList fails as soon as any of the four fetches fails. Only the wallet and profile fetches
   * get their own timeout of 15. The fetched values are discarded, and the service regenerates its
   * screen data from its own state.
   */
  private ListenableFuture<Void> buildStatusFuture() {
    return Futures.transform(
      Futures.allAsList(
        FutureTimeouts.withTimeout(walletService.fetchWallet(), 15L),
        FutureTimeouts.withTimeout(userProfileService.fetchProfile(), 15L),
        userProfileService.fetchKycInfo(),
        gatekeeperService.fetchGks()
      ),

      new Function<List<Object>, Void>() {
        @Override
        public Void apply(List<Object> result) {
          blockingSpotlightService.generateBlockingScreenData();
          return null;
        }
      }
    );
  }

  /**
   * Does not call finish() itself; the coordinator decides what comes next. Repeated calls are
   * harmless for the timer, because cancelling a cancelled Timer has no effect.
   */
  private void finishBlocker() {
    Timber.i("bs: finishing blocker screen");
    blockingSpotlightService.onConditionUnsatisfied();
    timer.cancel();  //no more tasks needed
    timer.purge();
    ZetaApplication.getInstance().getAppFlowCoordinator().onFlowStepFinished(this, Activity.RESULT_OK);
  }

  @Override
  protected void onResume() {
    super.onResume();
    Timber.d("bs: AppBlockerActivity onResume");
    if (blockingSpotlightService.isTemplateReady()) {
      refreshBlockerStatus();
    } else {
      finishBlocker();
    }
    // More than one display is attached
    if (DialogUtils.getDisplays(this).length > 1) {
      DialogUtils.showCarefulAlert(this);
    }
  }

  @Override
  public void onBackPressed() {
    ActivityUtils.handleBackPress(this);
  }

  @Override
  public boolean handleActions(List<ZetletAction> zetletActions) {
    ZetletAction action = TextStyleUtils.findAction(zetletActions, "tap");
    List<ZetletAction> callBackActions = TextStyleUtils.filterActions("callback", zetletActions);
    if (action != null && !StringHelper.isBlank(action.getUrl())) {
      Uri skipActionUri = Uri.parse(action.getUrl());
      if (skipActionUri != null && "skip".equalsIgnoreCase(skipActionUri.getAuthority())) {
        Timber.e("bs: skipping blocking spotlight");
        skipBlocker();
        return true;
      }
      else if (skipActionUri != null && "internalZetletAction".equalsIgnoreCase(skipActionUri.getAuthority()) &&
        "skip".equalsIgnoreCase(skipActionUri.getQueryParameter("id"))) {
        Timber.e("bs: skipping blocking spotlight");
        skipBlocker();
        return true;
      }
    }
    if (callBackActions != null) {
      for (ZetletAction callBackAction : callBackActions) {
        if (!StringHelper.isBlank(callBackAction.getUrl())) {
          Uri uri = Uri.parse(callBackAction.getUrl());
          if ("evaluate".equalsIgnoreCase(uri.getQueryParameter("id"))) {
            refreshBlockerStatus();
            Timber.e("bs: reevaluating after api call");
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * The dialog is shown and dismissed around the synchronous onSkipPressed call before the flow
   * moves on.
   */
  private void skipBlocker() {
    progressDialog.show();
    blockingSpotlightService.onSkipPressed();
    progressDialog.dismiss();
    finishBlocker();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Timber.i("bs: launched again");
    setIntent(intent);
    blockingSpotlightService.showBlockingScreen();
    Timber.d("bs: Setting up zetlet view from onNewIntent");
    setupZetletView();
  }

  /**
   * Matches on the authority alone; the query is ignored.
   */
  public static boolean isCheckBlockingSpotlightUri(Uri data) {
    return DEEPLINK_AUTHORITY.equals(data.getAuthority());
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, AppBlockerActivity.class);
  }

  /**
   * Service callback; the same readiness rule as onResume decides between redrawing and leaving.
   */
  @Override
  public void onDataChanged() {
    Timber.i("bs: on BlockerTemplatedData changed");
    if (blockingSpotlightService.isTemplateReady()) {
      Timber.i("bs: still have to show blocker screen");
      setupZetletView();
    } else {
      finishBlocker();
    }
  }

  @Override
  protected void onDestroy() {
    if (blockingSpotlightZetlet != null) {
      blockingSpotlightZetlet.clearExceptionHandler();
    }
    timer.cancel();
    blockingSpotlightService.removeDataChangeListener(this);
    super.onDestroy();
  }
}
