// Stand-in for android.arch.paging (Paging 1.x is not served by any registry): a source of
// pages that can be invalidated, after which a fresh one must be created from its Factory.
package android.arch.paging;

import android.arch.core.util.Function;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DataSource<Key, Value> {
    private final AtomicBoolean invalid = new AtomicBoolean(false);
    private final CopyOnWriteArrayList<InvalidatedCallback> callbacks = new CopyOnWriteArrayList<>();

    DataSource() {
    }

    public void addInvalidatedCallback(InvalidatedCallback callback) {
        callbacks.add(callback);
    }

    public void removeInvalidatedCallback(InvalidatedCallback callback) {
        callbacks.remove(callback);
    }

    public void invalidate() {
        if (invalid.compareAndSet(false, true)) {
            for (InvalidatedCallback callback : callbacks) {
                callback.onInvalidated();
            }
        }
    }

    public boolean isInvalid() {
        return invalid.get();
    }

    /** A source with the same pages, each item passed through the function. */
    public abstract <ToValue> DataSource<Key, ToValue> map(Function<Value, ToValue> function);

    public interface InvalidatedCallback {
        void onInvalidated();
    }

    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();

        public <ToValue> Factory<Key, ToValue> map(final Function<Value, ToValue> function) {
            final Factory<Key, Value> source = this;
            return new Factory<Key, ToValue>() {
                @Override
                public DataSource<Key, ToValue> create() {
                    return source.create().map(function);
                }
            };
        }
    }
}
