/*
 * Exposes the inbox database as a paged LiveData list of entities not yet expired at the current
 * server time. The constructor injects its dependencies through the application's inbox
 * subcomponent, then at once opens the DAO and builds the list, so injection must finish first.
 * When the last stored item has been loaded, a registered CachedDataListener is told and the inbox
 * manager is unsubscribed.
 */
package in.zeta.apollo.communication.inbox.ui.viewmodel;

import android.app.Application;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.apollo.communication.di.CommunicationComponent;
import in.zeta.apollo.communication.inbox.InboxManager;
import in.zeta.apollo.communication.inbox.persistance.InboxDao;
import in.zeta.apollo.communication.inbox.persistance.InboxEntity;
import in.zeta.apollo.communication.inbox.persistance.db.InboxDatabaseManager;

import javax.inject.Inject;
import javax.inject.Named;

public class InboxViewModel extends AndroidViewModel {

  private LiveData<PagedList<InboxEntity>> inboxEntities;
  private InboxDao inboxDAO;
  @Inject InboxDatabaseManager databaseManager;
  @Inject InboxManager inboxService;
  @Inject @Named("serverStateManager") ServerTimeStore serverStateManager;
  @Inject @Named("bgpool") ThreadPoolService threadPoolService;
  private CachedDataListener cachedDataListener;

  public InboxViewModel(Application application) {
    super(application);
    // Throws ClassCastException unless the Application implements CommunicationComponent.
    CommunicationComponent communicationComponent = (CommunicationComponent) application;
    communicationComponent.inboxSubcomponent().inject(this);

    inboxDAO = databaseManager.getDatabase().getInboxDao();
    // The current server time is passed to the DAO query as its decimal string.
    loadEntities(String.valueOf(serverStateManager.getServerTime()));
  }

  /**
   * Replaces inboxEntities with a new LiveData; observers attached through observeEntities before
   * this call stay on the old list. The later setEnablePlaceholders(false) overrides the earlier
   * true. Pages hold 10 items, the first load asks for 10, and prefetching starts 5 items from the
   * edge.
   */
  public void loadEntities(String expiry) {
    PagedList.Config config = new PagedList.Config.Builder()
        .setEnablePlaceholders(true).setPrefetchDistance(5).setEnablePlaceholders(false).setPageSize(10).setInitialLoadSizeHint(10).build();

    inboxEntities = new LivePagedListBuilder<>(
        inboxDAO.getPagedByExpiry(expiry), config)
        .setBoundaryCallback(new PagedList.BoundaryCallback<InboxEntity>() {
          // Runs when paging reaches the end of the stored rows; the listener is notified before
          // unsubscribe is called.
          @Override public void onItemAtEndLoaded(InboxEntity itemAtEnd) {
            super.onItemAtEndLoaded(itemAtEnd);
            if (cachedDataListener != null) {
              cachedDataListener.onDataChanged();
            }
            inboxService.unsubscribe();
          }
        })
        .setFetchExecutor(threadPoolService.getExecutor())
        .build();
  }

  /**
   * Observe the changes in the inbox db.
   */
  public void observeEntities(LifecycleOwner lifecycle, Observer<PagedList<InboxEntity>> observer) {
    inboxEntities.observe(lifecycle, observer);
  }

  public void setCachedDataListener(CachedDataListener cachedDataListener) {
    this.cachedDataListener = cachedDataListener;
  }

  public interface CachedDataListener {
    void onDataChanged();
  }
}
