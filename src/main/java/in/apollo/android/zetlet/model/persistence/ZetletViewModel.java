/*
 * ViewModel that exposes a paged LiveData list of TemplateItem rows, read from a named database
 * with a given query and table list. The constructors inject the background thread pool and then
 * build a pager over the data source factory, which loads on that pool. If the factory cannot be
 * prepared, the failure is logged and zetletEntities stays null. With the one-argument constructor
 * no factory exists, so that is always the outcome.
 */
package in.apollo.android.zetlet.model.persistence;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import in.apollo.android.ZetletComponentProvider;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.executor.ThreadPoolService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * interact with Live Data
 */

public class ZetletViewModel extends AndroidViewModel {

    @Inject
    @Named("bgpool")
    ThreadPoolService threadPoolService;
    /**
     * This stays null when initialization fails, so observers must check it before subscribing.
     */
    public LiveData<android.arch.paging.PagedList<TemplateItem>> zetletEntities;

    private String databaseName;

    private List<String> tableNames;

    private String query;

    private TemplateDataSourceFactory zetletDataFactory;

    public ZetletViewModel(Application application) {
        super(application);
        ((ZetletComponentProvider) DependencyHolder.getDependencyComponent()).getZetletComponent()
                .inject(this);
        initDataSource();
    }

    public ZetletViewModel(Application application, String databaseName,
                           List<String> tableNames, String query) {
        super(application);
        this.databaseName = databaseName;
        this.tableNames = tableNames;
        this.query = query;
        // The factory is created before injection; injection must still precede initDataSource,
        // which uses threadPoolService.
        this.zetletDataFactory = new TemplateDataSourceFactory(application, databaseName, query,
                tableNames);
        ((ZetletComponentProvider) DependencyHolder.getDependencyComponent()).getZetletComponent()
                .inject(this);
        initDataSource();
    }

    private void initDataSource() {

        // Pages of 10 rows, an initial load hint of 10, prefetching when 5 rows from the end, and
        // no placeholders, so the adapter receives only loaded items.
        android.arch.paging.PagedList.Config config = (new android.arch.paging.PagedList.Config.Builder()).setPrefetchDistance(5).setEnablePlaceholders(false).setPageSize(10).setInitialLoadSizeHint(10).build();
        android.arch.paging.DataSource.Factory<Integer, TemplateItem> dataFactory = null;
        // The catch only covers building the mapped factory, including a null zetletDataFactory.
        // The database checks in createDataSource run later, when the pager creates a source.
        try {
            dataFactory = zetletDataFactory.createTemplateFactory();
        } catch (NullPointerException e) {
            timber.log.Timber.w(e,
                    "Unable to prepare data source for zetlet list." + " DB: " + databaseName
                            + " Tables: " + formatTableNames(tableNames) + " Query: " + query);
        }
        if (dataFactory == null) {
            timber.log.Timber.d("Data source is null. Skipping data initialization for zetlet list.");
        } else {
            zetletEntities = (new android.arch.paging.LivePagedListBuilder<>(dataFactory, config))
                    .setFetchExecutor(threadPoolService.getExecutor()).build();
        }
    }

    /**
     * Example: for the tables t1 and t2 the text is ["t1""t2"]; a null list gives null.
     */
    private String formatTableNames(List<String> tableNames) {
        if (tableNames == null) {
            return "null";
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append("[");
        for (String s : tableNames) {
            buffer.append("\"").append(s).append("\"");
        }
        buffer.append("]");
        return buffer.toString();
    }
}
