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

    /**
     * Must be injected before initDataSource runs, because that method reads the executor from
     * this field.
     */
    @Inject
    @Named("bgpool")
    ThreadPoolService threadPoolService;
    public LiveData<android.arch.b.g_2<TemplateItem>> zetletEntities;

    private String databaseName;

    private List<String> tableNames;

    private String query;

    private TemplateDataSourceFactory zetletDataFactory;

    /**
     * This constructor leaves zetletDataFactory null, so initDataSource catches a
     * NullPointerException and zetletEntities stays null.
     */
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
        // The factory is built before injection and initDataSource, because initDataSource reads
        // it.
        this.zetletDataFactory = new TemplateDataSourceFactory(application, databaseName, query,
                tableNames);
        ((ZetletComponentProvider) DependencyHolder.getDependencyComponent()).getZetletComponent()
                .inject(this);
        initDataSource();
    }

    private void initDataSource() {

        android.arch.b.g_2.d_2 config = (new android.arch.b.g_2.d_2.a_2()).b(5).a(false).a(10).c(10).a();
        android.arch.b.d_2.a_2<Integer, TemplateItem> dataFactory = null;
        // A failure here leaves zetletEntities null, so readers must check it for null first.
        try {
            dataFactory = zetletDataFactory.createTemplateFactory();
        } catch (NullPointerException e) {
            g.a.a_2.d(e,
                    "Unable to prepare data source for zetlet list." + " DB: " + databaseName
                            + " Tables: " + formatTableNames(tableNames) + " Query: " + query);
        }
        if (dataFactory == null) {
            g.a.a_2.b("Data source is null. Skipping data initialization for zetlet list.");
        } else {
            zetletEntities = (new android.arch.b.e_2<>(dataFactory, config))
                    .a(threadPoolService.getExecutor()).a();
        }
    }

    /**
     * Returns "null" for a null list. Each name is quoted, so ["users"] gives [\"users\"].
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
