/*
 * Relays change events from the app data store and the template service to UI code on the main
 * thread. The constructor subscribes this object to both sources. A data change fans out to every
 * registered ViewRefreshListener, while a template change runs only the Runnable registered for
 * that template id. Both listener collections are thread-safe, so registration can happen from any
 * thread, and every callback is posted through a main-looper Handler.
 */
package in.zeta.android.ui.services;

import android.os.Handler;
import android.os.Looper;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.TemplateService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

public class ViewRefreshManager implements AppDataStore.DataListener, TemplateService.TemplateUpdateListener {

    /**
     * A CopyOnWriteArrayList makes notifyViewRefresh iterate over a snapshot, so a listener that
     * removes itself inside onViewRefresh does not throw ConcurrentModificationException.
     */
    private final List<ViewRefreshListener> viewRefreshListenerList = new CopyOnWriteArrayList<>();
    /**
     * Holds one Runnable per template id, so registering again for the same id replaces the
     * earlier Runnable.
     */
    private final Map<String, Runnable> templateUpdateListeners = new ConcurrentHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public ViewRefreshManager(AppDataStore appDataStore, TemplateService templateService) {

        // Subscribing here means each instance starts listening as soon as it is built, with no
        // separate start call.
        appDataStore.addDataListener(this, false);
        templateService.addTemplateUpdateListener(this);
    }

    private void notifyViewRefresh() {
        for (ViewRefreshListener listener : viewRefreshListenerList) {
            listener.onViewRefresh();
        }
    }

    public void addViewRefreshListener(ViewRefreshListener listener) {
        viewRefreshListenerList.add(listener);
    }

    public void removeViewRefreshListener(ViewRefreshListener listener) {
        viewRefreshListenerList.remove(listener);
    }

    @Override
    public void onDataChanged() {
        // Posting runs listener callbacks on the main thread whatever thread the store reports
        // from, and only after the current main-loop message finishes.
        mainHandler.post(this::notifyViewRefresh);
    }

    @Override
    public void onDataError(String s) {

    }

    public void addTemplateUpdateListener(String templateId, Runnable runnable) {
        templateUpdateListeners.put(templateId, runnable);
    }

    public void removeTemplateUpdateListener(String templateId) {
        templateUpdateListeners.remove(templateId);
    }

    @Override
    public void onTemplateChanged(String id) {
        // Template ids with no registered Runnable are ignored.
        if (templateUpdateListeners.containsKey(id))
            mainHandler.post(templateUpdateListeners.get(id));
    }

    public interface ViewRefreshListener {
        void onViewRefresh();
    }
}
