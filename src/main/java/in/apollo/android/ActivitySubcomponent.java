/*
 * Dagger subcomponent that fills the @Inject members of several activities, a drawer fragment and
 * two dialogs, and hands out shared objects through no-argument provision methods. It declares no
 * modules of its own, so every binding it serves comes from the component that creates it. An
 * inject method must be called with the target before that target reads any injected field. The
 * provision getters return whatever the graph binds for their return type, so each getter is read
 * by its return type, not its name.
 */
package in.apollo.android;

import dagger.Subcomponent;

import in.apollo.android.ui.activity.ClickFromCameraActivity;
import in.apollo.android.ui.activity.CustomCameraActivity;
import in.apollo.android.ui.activity.FilePickerActivity;
import in.apollo.android.ui.activity.PickFromGalleryActivity;
import in.apollo.android.ui.base.GenericDrawerFragment;
import in.apollo.android.ui.dialogs.MessageDialog;
import in.apollo.android.ui.dialogs.TemplateDialog;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.templating_engine.AppDataStore;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.permissions.scenario.b.ScenarioSubcomponent;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

@Subcomponent
public interface ActivitySubcomponent {
    void injectIntoFragment(GenericDrawerFragment genericDrawerFragment);

    void injectClickFromCamera(ClickFromCameraActivity clickFromCameraActivity);

    void injectCustomCamera(CustomCameraActivity cameraActivity);

    void injectFilePicker(FilePickerActivity filePickerActivity);

    void injectPickFromGallery(PickFromGalleryActivity pickFromGalleryActivity);

    void injectIntoDialog(MessageDialog messageDialog);

    void injectIntoPrompt(TemplateDialog prompt);

    /**
     * Provision methods; which instance each returns, shared or new, depends on the scope of its
     * binding in the graph.
     */
    ThemeConfigManager2 getThemeConfig();

    BindingViewModel getBindingViewModel();

    StringSupplier getCommonsUtil();

    ScenarioSubcomponent getPermissionService();

    ZetletService getSectionController();

    DrawerHost getStatusController();

    TemplateService getDrawerController();

    AppDataStore getTemplatingEngine();

    AnalyticsTracker getActivityComponent();
}
