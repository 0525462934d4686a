package in.apollo.android.userdata.apps;

import android.content.Context;

import in.zeta.android.commons.kvstore.KVCollectionStore;

import java.util.Set;

/**
 * The package names of the installed apps as last reported.
 */
public class AppChangeTracker {
    private static final String STORE_NAME = "appChangeTracker";
    private static final String KEY_PACKAGES = "packages";
    private final KVCollectionStore store;

    public AppChangeTracker(Context context) {
        this.store = new KVCollectionStore(context, STORE_NAME);
    }

    public Set<String> getReportedPackages() {
        return store.getSet(KEY_PACKAGES);
    }

    public void setReportedPackages(Set<String> packages) {
        store.putSet(KEY_PACKAGES, packages);
    }
}
