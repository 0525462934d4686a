/*
 * Produces a Boolean for Dagger by passing a TemplateService from its provider to
 * AppModule.provideShouldClearTemplates on every get(). Nothing is cached, so the provider and the
 * module method both run once per call.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.zetlet.TemplateService;

import javax.inject.Provider;

public final class TemplateServiceFlagFactory implements Factory<Boolean> {

  private final AppModule module;

  private final Provider<TemplateService> templateServiceProvider;

  public TemplateServiceFlagFactory(
      AppModule module, Provider<TemplateService> templateServiceProvider) {
    assert module != null;
    this.module = module;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
  }

  @Override
  public Boolean get() {
    return provideTemplateServiceFlag();
  }

  public Boolean provideTemplateServiceFlag() {
    // A null result is rejected here with a NullPointerException, so injection sites never see a
    // null flag.
    return Preconditions.checkNotNull(
        module.provideShouldClearTemplates(templateServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(
      AppModule module, Provider<TemplateService> templateServiceProvider) {
    return new TemplateServiceFlagFactory(module, templateServiceProvider);
  }
}
