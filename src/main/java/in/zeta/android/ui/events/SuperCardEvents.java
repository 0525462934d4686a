package in.zeta.android.ui.events;

import in.zeta.android.commons.dispatch.ResultDispatcher;

/**
 * A class that aggregates events related to SuperCard
 */
public class SuperCardEvents {

    /**
     * Shared by every caller for the whole app lifetime, because it is a single static dispatcher.
     * Subscribers receive a Boolean for each dispatched update.
     */
    public static final ResultDispatcher<Boolean> superCardStateUpdatedEvent = new ResultDispatcher<>();

}
