/*
 * Gives a UIHooksPlugin its TemplateDialogBridge by reading one value from a provider captured in
 * create or the constructor and storing it in the plugin's templateResolver field.
 */
package in.apollo.android.zetabridge;

import dagger.MembersInjector;

import in.apollo.android.bridge.template.TemplateDialogBridge;

import javax.inject.Provider;

public final class UIHooksPluginMembersInjector implements MembersInjector {
  private final Provider<TemplateDialogBridge> templateResolverProvider;

  public UIHooksPluginMembersInjector(
      Provider<TemplateDialogBridge> templateResolverProvider) {
    assert templateResolverProvider != null;
    this.templateResolverProvider = templateResolverProvider;
  }

  public static MembersInjector<UIHooksPlugin> create(
      Provider<TemplateDialogBridge> templateResolverProvider) {
    return new UIHooksPluginMembersInjector(templateResolverProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The untyped injectMembers entry point routes through this cast to the typed injectFields,
    // failing with ClassCastException for anything but a UIHooksPlugin.
    injectFields((UIHooksPlugin) instance);
  }

  public void injectFields(UIHooksPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.templateResolver = templateResolverProvider.get();
  }
}
