/*
 * Full-screen, non-cancelable dialog that renders a template looked up by id, fills it with JSON
 * data, and routes the rendered view's element actions to an overridable handler. newInstance
 * stores the id as an argument, along with the data serialised to a JSON string. onCreateView
 * injects the services, reads those arguments back, configures the window and builds the view
 * through TemplateService and ZetletService.
 */
package in.apollo.android.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.SubcomponentProvider;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletAction;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.widgets.WidgetResources;

import java.util.List;

import javax.inject.Inject;

/**
 * Display a template in a full-screen dialog. The template ID and data-context can be specified
 * as dialog arguments
 */

public class TemplateDialog extends BaseBindingDialog implements ZetletView.ActionHandler {

  public static final String ARG_TEMPLATE_ID = "TEMPLATE_ID";
  public static final String ARG_TEMPLATE_DATA = "TEMPLATE_DATA";
  private String templateId;
  private JsonObject templateData;
  /**
   * One shared Gson instance serves both the static newInstance and readArguments.
   */
  private static final Gson gson = new Gson();

  @Inject
  TemplateService templateService;

  @Inject
  ZetletService zetletService;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().injectIntoPrompt(this);
    readArguments();

    configureWindow();
    setCancelable(false);

    // A blank id, an unknown template or a view that cannot be created each yield no content view;
    // only the last case is logged.
    if (StringHelper.isBlank(templateId)) {
      return null;
    }
    TemplateData template = templateService.findTemplate(templateId);
    if (template == null) {
      return null;
    }

    ZetletView contentView = zetletService.createZetletView(getContext(), template.getTemplate());
    if (contentView == null) {
      timber.log.Timber.e("Template not found - " + templateId);
      return null;
    }
    zetletService.renderTemplate(contentView, template.getDataTemplate(), templateData);
    contentView.setElementActionHandler(this);

    return contentView;
  }

  private void readArguments() {
    if (getArguments() != null) {
      this.templateId = getArguments().getString(ARG_TEMPLATE_ID);
      // Data is parsed only when the stored string is not blank; otherwise templateData keeps its
      // previous value, which is null on first use.
      if (!StringHelper.isBlank(getArguments().getString(ARG_TEMPLATE_DATA))) {
        templateData = gson.fromJson(getArguments().getString(ARG_TEMPLATE_DATA), JsonObject.class);
      }
    }
  }


  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // The dialog is built directly with the widgets theme instead of the superclass's dialog, with
    // a background colour from the widget resources.
    final Dialog dialog = new Dialog(getActivity(), WidgetResources.style.ZetaAppTheme);
    dialog.getWindow().setBackgroundDrawable(
        new ColorDrawable(getResources().getColor(WidgetResources.color.lighter_black_transparent)));
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  private void configureWindow() {

    final Window window = getDialog().getWindow();
    final WindowManager.LayoutParams params = window.getAttributes();
    // requestFeature has to come before the view is set as the dialog's content, which
    // DialogFragment does after onCreateView.
    window.requestFeature(Window.FEATURE_NO_TITLE);
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(params);
  }

  public static TemplateDialog newInstance(String templateId, @Nullable JsonElement templateData) {
    TemplateDialog dialog = new TemplateDialog();
    final Bundle args = new Bundle();
    args.putString(ARG_TEMPLATE_ID, templateId);
    // A Bundle cannot hold a JsonElement, so the data is kept as JSON text; null data is stored as
    // a null string and read back as no data.
    args.putString(ARG_TEMPLATE_DATA, templateData == null ? null : gson.toJson(templateData));
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public boolean handleActions(List<ZetletAction> actions) {
    return processElementActions(actions);
  }

  /**
   * Subclass hook; its default false is what handleActions returns to the ZetletView for every
   * action list.
   */
  protected boolean processElementActions(List<ZetletAction> actions) {
    return false;
  }

}
