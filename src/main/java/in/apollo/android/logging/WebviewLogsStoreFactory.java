/*
 * Single-instance enum Dagger factory; every get call creates a new, separate WebviewLogsStore.
 */
package in.apollo.android.logging;

import dagger.internal.Factory;

public enum WebviewLogsStoreFactory implements Factory<WebviewLogsStore> {
    INSTANCE;

    @Override
    public WebviewLogsStore get() {
        return new WebviewLogsStore();
    }

    public static Factory<WebviewLogsStore> create() {
        return INSTANCE;
    }
}
