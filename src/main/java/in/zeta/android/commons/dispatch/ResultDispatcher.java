package in.zeta.android.commons.dispatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * A dispatcher that can be used to dispatch results to multiple handlers and implement pub-sub
 * logic. Handlers executed in the Executor associated with the handler.
 * It is the responsibility of the handlers to handle exceptions raised by execution of dispatcher.
 */
public class ResultDispatcher<T> {

    /**
     * Copy-on-write list, so handlers can be added or removed while a dispatch is iterating, with
     * no ConcurrentModificationException.
     */
    private final List<ResultHandler<T>> handlers = new CopyOnWriteArrayList<>();

    /**
     * Dispatch the result to all the handlers.
     *
     * @param result result.
     */
    public void dispatch(final T result) {

        // Iterates the snapshot taken when the loop starts. Handlers added or removed during this
        // dispatch don't affect which handlers get this result.
        for (final ResultHandler<T> handler : handlers) {

            // Run each handler in the handler's executor thread.
            handler.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    handler.run(result);
                }
            });
        }
    }

    /**
     * Register handler.
     *
     * @param handler handler
     */
    public void addHandler(ResultHandler<T> handler) {

        // Rejecting null here keeps dispatch from failing later on handler.getExecutor().
        if(handler == null) {
            throw new IllegalArgumentException("Handler cannot be null");
        }

        // There is no duplicate check. A handler added twice runs twice per result, and
        // removeHandler drops only one copy.
        handlers.add(handler);
    }

    /**
     * Unregister the handler.
     *
     * @param handler handler
     */
    public void removeHandler(ResultHandler<T> handler) {
        handlers.remove(handler);
    }

    /**
     * Clear all the handlers.
     */
    public void clearHandlers() {
        handlers.clear();
    }

    public interface ResultHandler<T> {
        Executor getExecutor();
        void run(T result);
    }
}
