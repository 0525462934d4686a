package in.apollo.android.userdata.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The apps installed and removed since the last report, from the package manager.
 */
public class AppChangeFetcher {
    private final Context context;
    private final AppChangeTracker appChangeTracker;

    public AppChangeFetcher(Context context, AppChangeTracker appChangeTracker) {
        this.context = context;
        this.appChangeTracker = appChangeTracker;
    }

    public Set<String> getInstalledPackages() {
        Set<String> packages = new HashSet<>();
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            packages.add(app.packageName);
        }
        return packages;
    }

    /**
     * {added: [...], removed: [...]} against the last report, or null when nothing changed. The
     * current list becomes the reported one.
     */
    public JsonObject fetchChanges() {
        Set<String> installed = getInstalledPackages();
        Set<String> reported = appChangeTracker.getReportedPackages();
        JsonArray added = new JsonArray();
        JsonArray removed = new JsonArray();
        for (String app : installed) {
            if (!reported.contains(app)) {
                added.add(app);
            }
        }
        for (String app : reported) {
            if (!installed.contains(app)) {
                removed.add(app);
            }
        }
        appChangeTracker.setReportedPackages(installed);
        if (added.size() == 0 && removed.size() == 0) {
            return null;
        }
        JsonObject changes = new JsonObject();
        changes.add("added", added);
        changes.add("removed", removed);
        return changes;
    }
}
