package in.apollo.android.zetlet;

import android.content.Context;
import android.content.Intent;

import com.google.common.util.concurrent.ListenableFuture;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.model.ApiConfig;
import in.apollo.android.zetlet.model.StatusResponse;
import in.zeta.apollo.widgets.fragment.FragmentFactory;

/**
 * Contract for building zetlet intents, fetching API models, and supplying widgets and view models
 * by name.
 */
public interface ZetletNavigator {

    Intent createIntent(Context context, String id, boolean isRestoredZetlet);

    ListenableFuture<StatusResponse> fetchModel(ApiConfig url);

    /**
     * Used if you have widgets that you want to show inside your Zetlet
     * e.g. roadblock, video etc.
     *
     * @param widget the name of the widget you want to get
     */
    FragmentFactory getWidget(String widget);

    /**
     * Method will be used if Zetlet has viewModels to be placed in VieModel provider
     *
     * @param viewModelName the name of the viewModel you want to get
     */
    android.arch.persistence.room.RoomDatabase getViewModel(String viewModelName);

    /**
     * Optional hook; the default does nothing, so implementers need not override it.
     */
    default void onTemplateEvent(AppDataStore.DataListener dataListener) {
    }
}
