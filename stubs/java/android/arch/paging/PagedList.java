// Stand-in for android.arch.paging (Paging 1.x is not served by any registry): a list that loads
// its items page by page from a PositionalDataSource on the fetch executor, and asks for the next
// page when an item within prefetchDistance of its end is read (loadAround).
package android.arch.paging;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class PagedList<T> extends AbstractList<T> {
    private final PositionalDataSource<T> dataSource;
    private final Config config;
    private final Executor fetchExecutor;
    private final BoundaryCallback<T> boundaryCallback;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<T> items = new ArrayList<>();
    private final List<Runnable> appendListeners = new CopyOnWriteArrayList<>();
    private int totalCount = -1;
    private boolean loading;

    PagedList(PositionalDataSource<T> dataSource, Config config, Executor fetchExecutor,
            BoundaryCallback<T> boundaryCallback) {
        this.dataSource = dataSource;
        this.config = config;
        this.fetchExecutor = fetchExecutor;
        this.boundaryCallback = boundaryCallback;
    }

    /** Runs the first load on the calling thread, as the builder does on its fetch executor. */
    void loadInitial() {
        dataSource.loadInitial(new PositionalDataSource.LoadInitialParams(0, config.initialLoadSizeHint,
                config.pageSize, config.enablePlaceholders), new PositionalDataSource.LoadInitialCallback<T>() {
            @Override
            public void onResult(List<T> data, int position, int total) {
                items.addAll(data);
                totalCount = total;
            }

            @Override
            public void onResult(List<T> data, int position) {
                items.addAll(data);
            }
        });
        if (boundaryCallback != null) {
            mainThread.post(() -> {
                if (items.isEmpty()) {
                    boundaryCallback.onZeroItemsLoaded();
                } else {
                    boundaryCallback.onItemAtFrontLoaded(items.get(0));
                }
            });
        }
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Called when an item is shown; fetches the next page when the end is near. */
    public void loadAround(int index) {
        if (loading || index < items.size() - config.prefetchDistance || dataSource.isInvalid()) {
            return;
        }
        if (totalCount >= 0 && items.size() >= totalCount) {
            if (boundaryCallback != null && !items.isEmpty()) {
                boundaryCallback.onItemAtEndLoaded(items.get(items.size() - 1));
            }
            return;
        }
        loading = true;
        final int start = items.size();
        fetchExecutor.execute(() -> dataSource.loadRange(
                new PositionalDataSource.LoadRangeParams(start, config.pageSize),
                new PositionalDataSource.LoadRangeCallback<T>() {
                    @Override
                    public void onResult(List<T> data) {
                        mainThread.post(() -> {
                            loading = false;
                            if (data.isEmpty()) {
                                totalCount = items.size();
                            } else if (items.size() == start) {
                                items.addAll(data);
                                for (Runnable listener : appendListeners) {
                                    listener.run();
                                }
                            }
                        });
                    }
                }));
    }

    void addAppendListener(Runnable listener) {
        appendListeners.add(listener);
    }

    void removeAppendListener(Runnable listener) {
        appendListeners.remove(listener);
    }

    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;

        Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static final class Builder {
            private int pageSize = -1;
            private int prefetchDistance = -1;
            private boolean enablePlaceholders = true;
            private int initialLoadSizeHint = -1;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                this.enablePlaceholders = enablePlaceholders;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                this.initialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            public Config build() {
                if (pageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                int prefetch = prefetchDistance < 0 ? pageSize : prefetchDistance;
                int initial = initialLoadSizeHint < 0 ? pageSize * 3 : initialLoadSizeHint;
                return new Config(pageSize, prefetch, enablePlaceholders, initial);
            }
        }
    }

    public abstract static class BoundaryCallback<T> {
        public void onZeroItemsLoaded() {
        }

        public void onItemAtFrontLoaded(T itemAtFront) {
        }

        public void onItemAtEndLoaded(T itemAtEnd) {
        }
    }
}
