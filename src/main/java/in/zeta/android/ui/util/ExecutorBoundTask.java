package in.zeta.android.ui.util;

import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.commons.util.ExecutorProvider;

import java.util.concurrent.Executor;

/**
 * Base {@link ResultDispatcher.ResultHandler} whose executor always comes from {@link ExecutorProvider}.
 */
public abstract class ExecutorBoundTask<T> implements ResultDispatcher.ResultHandler<T> {

    /**
     * Extending this class always gets an executor from {@link ExecutorProvider}.
     */
    @Override
    public final Executor getExecutor() {
        // The provider is asked on every call, not once per task.
        return ExecutorProvider.getExecutor();
    }

}
