/*
 * Builds BindingViewModel instances for Dagger. Each get() takes a BindingModelHandler from the
 * provider, constructs the view model with it and then runs the members injector on the result.
 * Because the constructor subscribes and refreshes, every get() starts a new set of subscriptions
 * on the handler it receives.
 */
package in.zeta.apollo.themeconfig.view_model;

import dagger.MembersInjector;

import in.zeta.apollo.themeconfig.binding.BindingModelHandler;

import javax.inject.Provider;

public final class BindingViewModelFactory implements dagger.internal.Factory<BindingViewModel> {
  private final MembersInjector<BindingViewModel> bindingViewModelMembersInjector;

  private final Provider<BindingModelHandler> bindingModelHandlerProvider;

  public BindingViewModelFactory(
      MembersInjector<BindingViewModel> bindingViewModelMembersInjector,
      Provider<BindingModelHandler> bindingModelHandlerProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise null arguments are stored
    // as they are.
    assert bindingViewModelMembersInjector != null;
    this.bindingViewModelMembersInjector = bindingViewModelMembersInjector;
    assert bindingModelHandlerProvider != null;
    this.bindingModelHandlerProvider = bindingModelHandlerProvider;
  }

  @Override
  public BindingViewModel get() {
    return dagger.internal.MembersInjectors.injectMembers(
        bindingViewModelMembersInjector, new BindingViewModel(bindingModelHandlerProvider.get()));
  }

  public static dagger.internal.Factory<BindingViewModel> create(
      MembersInjector<BindingViewModel> bindingViewModelMembersInjector,
      Provider<BindingModelHandler> bindingModelHandlerProvider) {
    return new BindingViewModelFactory(
        bindingViewModelMembersInjector, bindingModelHandlerProvider);
  }
}
