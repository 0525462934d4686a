// Stand-in for android.arch.paging (Paging 1.x is not served by any registry): builds a LiveData
// that holds a PagedList and builds a fresh one from the factory whenever its source is invalidated.
package android.arch.paging;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class LivePagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> factory;
    private final PagedList.Config config;
    private PagedList.BoundaryCallback<Value> boundaryCallback;
    private Executor fetchExecutor;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> factory, PagedList.Config config) {
        this.factory = factory;
        this.config = config;
    }

    public LivePagedListBuilder<Key, Value> setBoundaryCallback(PagedList.BoundaryCallback<Value> boundaryCallback) {
        this.boundaryCallback = boundaryCallback;
        return this;
    }

    public LivePagedListBuilder<Key, Value> setFetchExecutor(Executor fetchExecutor) {
        this.fetchExecutor = fetchExecutor;
        return this;
    }

    public LiveData<PagedList<Value>> build() {
        final Executor executor = fetchExecutor != null ? fetchExecutor : Executors.newSingleThreadExecutor();
        return new ComputableLiveData<PagedList<Value>>(executor) {
            private DataSource<Key, Value> current;
            private final DataSource.InvalidatedCallback onInvalidated = this::invalidate;

            @Override
            protected PagedList<Value> compute() {
                if (current != null) {
                    current.removeInvalidatedCallback(onInvalidated);
                }
                current = factory.create();
                current.addInvalidatedCallback(onInvalidated);
                PagedList<Value> list = new PagedList<>((PositionalDataSource<Value>) current, config, executor,
                        boundaryCallback);
                list.loadInitial();
                return list;
            }
        }.getLiveData();
    }
}
