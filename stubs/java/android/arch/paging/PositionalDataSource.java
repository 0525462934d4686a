// Stand-in for android.arch.paging (Paging 1.x is not served by any registry): a DataSource whose
// items are addressed by position, as Room's LimitOffsetDataSource is.
package android.arch.paging;

import android.arch.core.util.Function;

import java.util.ArrayList;
import java.util.List;

public abstract class PositionalDataSource<T> extends DataSource<Integer, T> {

    public abstract void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback);

    public abstract void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback);

    /** The requested start, moved back so that a full load fits before totalCount, and aligned to pages. */
    public static int computeInitialLoadPosition(LoadInitialParams params, int totalCount) {
        int position = params.requestedStartPosition;
        int initialLoadSize = params.requestedLoadSize;
        int pageSize = params.pageSize;
        int pageStart = position / pageSize * pageSize;
        int maximumLoadPage = ((totalCount - initialLoadSize + pageSize - 1) / pageSize) * pageSize;
        pageStart = Math.min(maximumLoadPage, pageStart);
        return Math.max(0, pageStart);
    }

    public static int computeInitialLoadSize(LoadInitialParams params, int initialLoadPosition, int totalCount) {
        return Math.min(totalCount - initialLoadPosition, params.requestedLoadSize);
    }

    @Override
    public <ToValue> DataSource<Integer, ToValue> map(final Function<T, ToValue> function) {
        final PositionalDataSource<T> source = this;
        PositionalDataSource<ToValue> mapped = new PositionalDataSource<ToValue>() {
            @Override
            public void loadInitial(LoadInitialParams params, final LoadInitialCallback<ToValue> callback) {
                source.loadInitial(params, new LoadInitialCallback<T>() {
                    @Override
                    public void onResult(List<T> data, int position, int totalCount) {
                        callback.onResult(convert(data, function), position, totalCount);
                    }

                    @Override
                    public void onResult(List<T> data, int position) {
                        callback.onResult(convert(data, function), position);
                    }
                });
            }

            @Override
            public void loadRange(LoadRangeParams params, final LoadRangeCallback<ToValue> callback) {
                source.loadRange(params, new LoadRangeCallback<T>() {
                    @Override
                    public void onResult(List<T> data) {
                        callback.onResult(convert(data, function));
                    }
                });
            }

            @Override
            public void invalidate() {
                super.invalidate();
                source.invalidate();
            }
        };
        source.addInvalidatedCallback(mapped::invalidate);
        return mapped;
    }

    static <A, B> List<B> convert(List<A> data, Function<A, B> function) {
        List<B> out = new ArrayList<>(data.size());
        for (A item : data) {
            out.add(function.apply(item));
        }
        return out;
    }

    public static class LoadInitialParams {
        public final int requestedStartPosition;
        public final int requestedLoadSize;
        public final int pageSize;
        public final boolean placeholdersEnabled;

        public LoadInitialParams(int requestedStartPosition, int requestedLoadSize, int pageSize,
                boolean placeholdersEnabled) {
            this.requestedStartPosition = requestedStartPosition;
            this.requestedLoadSize = requestedLoadSize;
            this.pageSize = pageSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    public static class LoadRangeParams {
        public final int startPosition;
        public final int loadSize;

        public LoadRangeParams(int startPosition, int loadSize) {
            this.startPosition = startPosition;
            this.loadSize = loadSize;
        }
    }

    public abstract static class LoadInitialCallback<T> {
        public abstract void onResult(List<T> data, int position, int totalCount);

        public abstract void onResult(List<T> data, int position);
    }

    public abstract static class LoadRangeCallback<T> {
        public abstract void onResult(List<T> data);
    }
}
