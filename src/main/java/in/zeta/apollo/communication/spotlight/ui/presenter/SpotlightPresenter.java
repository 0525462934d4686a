/*
 * Drives the spotlight card: loadItem fetches the next item asynchronously, showItem renders it
 * and wires click handling, and dismissItem marks it seen on the background pool before loading
 * another. Reloading stops once the shared spotlightItemCount reaches the limit, and then the card
 * hides and the count resets. The field-injected services are set only after construction, by
 * member injection.
 */
package in.zeta.apollo.communication.spotlight.ui.presenter;

import android.view.View;

import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonObject;

import logging.core.Logger;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletException;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.communication.spotlight.SpotlightManager;
import in.zeta.apollo.communication.spotlight.model.SpotlightItemDetail;
import in.zeta.apollo.communication.spotlight.ui.view.SpotlightView;

import javax.inject.Inject;
import javax.inject.Named;

public class SpotlightPresenter {

  /**
   * With the count starting at 0, the first loaded item is followed by at most five reloads, so
   * six items show in a row before the card hides.
   */
  private static final int LIMIT_SPOTLIGHT_ITEMS = 5;

  @Inject AnalyticsTracker zetaAnalyticsManager;

  @Inject ZetletService zetletService;

  @Inject @Named("bgpool") ThreadPoolService threadPoolService;

  private final SpotlightManager socialService;

  private final TemplateService templateService;

  private int spotlightItemCount = 0;

  @Inject
  public SpotlightPresenter(SpotlightManager socialService, TemplateService templateService) {
    this.socialService = socialService;
    this.templateService = templateService;
  }

  public void loadItem(SpotlightView spotlightView) {
    FutureTimeouts.addCallback(socialService.fetchSpotlightItem(), new FutureCallback<SpotlightItemDetail>() {
      @Override
      public void onSuccess(SpotlightItemDetail item) {
        onItemLoaded(item);
      }

      public void onItemLoaded(SpotlightItemDetail item) {
        showItem(item, spotlightView);
      }

      @Override
      public void onFailure(Throwable throwable) {
        Logger.error(throwable, "Error in getting unread spotlight item");
        hideSpotlight(spotlightView);
      }
    });
  }

  private void showItem(SpotlightItemDetail item, SpotlightView spotlightView) {
    // A null result means the manager had no item left to show.
    if (item == null) {
      Logger.info("No more spotlight items to show");
      hideSpotlight(spotlightView);
    } else {
      try {
        spotlightView.renderTemplate(templateService, zetletService, zetaAnalyticsManager, item);
      } catch (ZetletException | NullPointerException e) {
        Logger.error(e, "Could not render spotlight");
        hideSpotlight(spotlightView);
        return;
      }
      showSpotlight(spotlightView);

      spotlightView.setListener(new SpotlightView.SpotlightListener() {
        @Override
        public void onElementAction() {
          dismissItem(spotlightView);
        }

        @Override
        public void onClearClicked() {
          // Unlike dismissing, clearing ignores the result of markItemSeen and never loads another
          // item.
          threadPoolService.execute(ClearSpotlightRunnable.create(socialService));
          hideSpotlight(spotlightView);
        }

      });
    }
  }

  private void dismissItem(SpotlightView view) {
    // dismissItem is reached from click handlers, so hide can set visibility directly instead of
    // posting, as hideSpotlight does.
    hide(view);
    // Parent taps stay ignored until showSpotlight sets the listener again for the next item.
    ((View) view.getParent()).setOnClickListener(null);

    if (view.getModel() != null && view.getModel().getTemplateData() != null) {
      JsonObject templateData = view.getModel().getTemplateData();
      socialService.logEvent(templateData, "dismiss");
    }

    // markItemSeen runs on the background pool and returns a success flag, which is then handled
    // on the executor from ExecutorProvider.
    threadPoolService.execute(() -> {
      final boolean seen = socialService.markItemSeen();

      ExecutorProvider.getExecutor().execute(() -> {
        if (!seen) {
          Logger.error("Error in dismissing spotlight");
          hideSpotlight(view);
        } else {
          // Show up to LIMIT_SPOTLIGHT_ITEMS further items, then hide and reset the count
          if (spotlightItemCount < LIMIT_SPOTLIGHT_ITEMS) {
            ++spotlightItemCount;
            loadItem(view);
          } else {
            spotlightItemCount = 0;
            hideSpotlight(view);
          }

        }
      });
    });
  }

  private void hide(SpotlightView view) {
    view.setVisibility(View.GONE);
  }

  /**
   * Posting queues the changes on the view's UI thread, so this works from the failure callback or
   * from the background continuation. Clearing the listener stops stale clear or element actions.
   */
  public void hideSpotlight(final SpotlightView spotlightView) {
    spotlightView.post(new Runnable() {
      @Override
      public void run() {
        spotlightView.setVisibility(View.GONE);
        ((View) spotlightView.getParent()).setVisibility(View.GONE);
        spotlightView.setListener(null);
      }
    });
  }

  private void showSpotlight(final SpotlightView spotlightView) {
    if (spotlightView.getModel() != null && spotlightView.getModel().getTemplateData() != null) {
      JsonObject templateData = spotlightView.getModel().getTemplateData();
      socialService.logEvent(templateData, "display");
    }

    // Taps on the parent dismiss the item. The card's own no-op listener makes the card clickable,
    // so taps on it are consumed instead of reaching the parent.
    final View parent = (View) spotlightView.getParent();

    spotlightView.setVisibility(View.VISIBLE);
    parent.setVisibility(View.VISIBLE);
    parent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        dismissItem(spotlightView);
      }
    });
    spotlightView.setOnClickListener(SpotlightPresenter.NOOP_CLICK_LISTENER);
    // Returning true consumes a long press, so it does not also fire the parent's dismiss click.
    parent.setOnLongClickListener(NOOP_LONGCLICK_LISTENER);
  }

  private static final View.OnClickListener NOOP_CLICK_LISTENER = new View.OnClickListener() {
    @Override
    public void onClick(final View v) {

    }
  };

  private static final View.OnLongClickListener NOOP_LONGCLICK_LISTENER = new View.OnLongClickListener() {
    @Override
    public boolean onLongClick(final View v) {
      return true;
    }
  };
}
