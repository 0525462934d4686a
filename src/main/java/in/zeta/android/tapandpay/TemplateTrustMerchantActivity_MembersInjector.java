/*
 * Fills the five injected fields of a TemplateTrustMerchantActivity from their providers. create()
 * or the constructor keeps the providers, and injectMembers() delegates to injectActivity(), which
 * checks the instance and then assigns each field. The fields are written directly, so they must
 * stay visible to this class within the package. The activity must be injected before it first
 * reads any of them.
 */
package in.zeta.android.tapandpay;

import dagger.MembersInjector;

import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.user.UserProfileManager;

import javax.inject.Provider;

public final class TemplateTrustMerchantActivity_MembersInjector implements MembersInjector<TemplateTrustMerchantActivity> {
  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  private final Provider<TemplateErrorReporter> templateErrorLoggerProvider;

  private final Provider<TrustedMerchantRepository> tapAndPayClientProvider;

  private final Provider<UserProfileManager> userProfileServiceProvider;

  public TemplateTrustMerchantActivity_MembersInjector(
      Provider<TemplateService> templateServiceProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<TemplateErrorReporter> templateErrorLoggerProvider,
      Provider<TrustedMerchantRepository> tapAndPayClientProvider,
      Provider<UserProfileManager> userProfileServiceProvider) {
    // Assertions may be disabled at runtime, in which case a null provider is only detected when
    // injectActivity() calls get() on it.
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert templateErrorLoggerProvider != null;
    this.templateErrorLoggerProvider = templateErrorLoggerProvider;
    assert tapAndPayClientProvider != null;
    this.tapAndPayClientProvider = tapAndPayClientProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  public static MembersInjector<TemplateTrustMerchantActivity> create(
      Provider<TemplateService> templateServiceProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<TemplateErrorReporter> templateErrorLoggerProvider,
      Provider<TrustedMerchantRepository> tapAndPayClientProvider,
      Provider<UserProfileManager> userProfileServiceProvider) {
    return new TemplateTrustMerchantActivity_MembersInjector(
        templateServiceProvider, zetletServiceProvider, templateErrorLoggerProvider, tapAndPayClientProvider, userProfileServiceProvider);
  }

  @Override
  public void injectMembers(TemplateTrustMerchantActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(TemplateTrustMerchantActivity instance) {
    // Checking first gives a clear message instead of a bare NullPointerException on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field on each injection. When tapAndPayClientProvider is a
    // TapAndPayClientFactory, that means a fresh TrustedMerchantRepository every time.
    instance.templateService = templateServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.templateErrorLogger = templateErrorLoggerProvider.get();
    instance.tapAndPayClient = tapAndPayClientProvider.get();
    instance.userProfileService = userProfileServiceProvider.get();
  }
}
