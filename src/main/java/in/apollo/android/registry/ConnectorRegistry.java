package in.apollo.android.registry;

import in.apollo.android.impl.AppRouter;
import in.apollo.android.impl.AppUiConnector;
import in.apollo.android.connector.ThemeConfigConnector;
import in.apollo.android.impl.ViewTemplateContext;
import in.apollo.android.zetlet.ZetletDataApi;
import in.zeta.android.templates.FallbackStorageZetlet;

import javax.inject.Inject;

/**
 * Registry which provides all the major connectors to the app.
 */
public class ConnectorRegistry {

  private final ViewTemplateContext templateContextProvider;

  private final FallbackStorageZetlet zetletDataApi;

  private final ThemeConfigConnector themeConfigConnector;

  private final AppRouter zetletConnectorImpl;

  private final AppUiConnector baseUIConnectorImpl;

  /**
   * The register methods only forward to these connectors. Whether other parts of the app see a
   * registered delegate depends on them sharing these connector instances.
   */
  @Inject
  public ConnectorRegistry(ViewTemplateContext templateContextProvider,
      FallbackStorageZetlet zetletDataApi, ThemeConfigConnector themeConfigConnector,
      AppRouter zetletConnectorImpl, AppUiConnector baseUIConnectorImpl) {
    this.templateContextProvider = templateContextProvider;
    this.zetletDataApi = zetletDataApi;
    this.themeConfigConnector = themeConfigConnector;
    this.zetletConnectorImpl = zetletConnectorImpl;
    this.baseUIConnectorImpl = baseUIConnectorImpl;
  }

  /**
   * Register a {@link ViewModelLookup} which gives access to {@link android.arch.persistence.room.RoomDatabase}
   * instances by key.
   *
   * @param viewModelLookup
   *     delegate instance.
   */
  public void registerZetletConnector(ViewModelLookup viewModelLookup) {
    // The lookup is handed to the AppRouter and is not kept here.
    zetletConnectorImpl.setExternalDatabaseProvider(viewModelLookup);
  }

  /**
   * Register an {@link AppDataSource} which will be used as additional template context.
   *
   * @param appDataSource
   *     additional data apis.
   */
  public void registerTemplateContext(AppDataSource appDataSource) {
    // The source goes to ViewTemplateContext, which uses it as additional template context.
    templateContextProvider.setAdditionalTemplateContextProvider(appDataSource);
  }

  /**
   * Register a config provider which will be used to provide ids on runtime.
   *
   * @param idFormatter
   *     delegate instance.
   */
  public void registerThemeConfig(IdFormatter idFormatter) {
    themeConfigConnector.setExternalThemeUpdateProvider(idFormatter);
  }

  /**
   * Notifies the theme config connector that the theme has changed.
   */
  public void resetThemeConfig() {
    // Unlike the register methods, this passes no delegate; it only tells the connector that the
    // theme changed.
    themeConfigConnector.notifyThemeChanged();
  }

  /**
   * Register a data API to be consumed by Zetlets.
   *
   * @param zetletDataApi Data API impl.
   */
  public void registerZetletData(ZetletDataApi zetletDataApi) {
    // "this." is needed because the parameter shadows the field. The parameter is the data API;
    // the field is the FallbackStorageZetlet that receives it.
    this.zetletDataApi.setZetletDataApi(zetletDataApi);
  }
}
