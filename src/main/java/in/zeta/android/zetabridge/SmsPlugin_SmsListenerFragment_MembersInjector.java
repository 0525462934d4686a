/*
 * Implements Dagger's MembersInjector for the nested SmsListenerFragment. It holds Providers for
 * the ZsaService and the PermissionScenarioManager, and injectMembers writes one value from each
 * into the fragment's package-visible fields. create builds the injector from both Providers in
 * constructor order. The two static methods each set one field from a given Provider, without the
 * null check that injectMembers performs.
 */
package in.zeta.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.android.zsa.ZsaService;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;

import javax.inject.Provider;

public final class SmsPlugin_SmsListenerFragment_MembersInjector implements MembersInjector<SmsPlugin.SmsListenerFragment> {
  private final Provider<ZsaService> zsaServiceProvider;
  private final Provider<PermissionScenarioManager> permissionManagerProvider;

  public SmsPlugin_SmsListenerFragment_MembersInjector(Provider<ZsaService> zsaServiceProvider, Provider<PermissionScenarioManager> permissionManagerProvider) {  
    // These assertions apply only when assertions are enabled at runtime; otherwise a null
    // Provider fails on its first get().
    assert zsaServiceProvider != null;
    this.zsaServiceProvider = zsaServiceProvider;
    assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<SmsPlugin.SmsListenerFragment> create(Provider<ZsaService> zsaServiceProvider, Provider<PermissionScenarioManager> permissionManagerProvider) {  
      return new SmsPlugin_SmsListenerFragment_MembersInjector(zsaServiceProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(SmsPlugin.SmsListenerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call draws from the Providers again, so injecting the same fragment a second time
    // replaces both fields with whatever the bindings supply at that moment.
    instance.zsaService = zsaServiceProvider.get();
    instance.permissionManager = permissionManagerProvider.get();
  }

  public static void injectZsaService(SmsPlugin.SmsListenerFragment instance, Provider<ZsaService> zsaServiceProvider) {
    instance.zsaService = zsaServiceProvider.get();
  }

  public static void injectPermissionManager(SmsPlugin.SmsListenerFragment instance, Provider<PermissionScenarioManager> permissionManagerProvider) {
    instance.permissionManager = permissionManagerProvider.get();
  }
}
