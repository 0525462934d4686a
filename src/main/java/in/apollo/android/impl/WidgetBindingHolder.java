/*
 * Wraps the injected BindingViewModel so it can be supplied wherever a WidgetsMarker is needed;
 * the class only stores the model.
 */
package in.apollo.android.impl;

import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.WidgetsMarker;

import javax.inject.Inject;

/**
 * Holds the binding view model injected for widgets.
 */
public class WidgetBindingHolder implements WidgetsMarker {

   private final BindingViewModel bindingViewModel;

    @Inject
    public WidgetBindingHolder(BindingViewModel viewModel) {
        this.bindingViewModel = viewModel;
    }
}
