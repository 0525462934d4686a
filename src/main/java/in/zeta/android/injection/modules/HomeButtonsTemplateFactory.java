/*
 * Supplies the home buttons template string from the module's provideHomeButtonsTemplate; get()
 * forwards to provide().
 */
package in.zeta.android.injection.modules;

public final class HomeButtonsTemplateFactory implements dagger.internal.Factory {
  private final AppModule module;

  @Override
  public Object get() {
    return provide();
  }

  public HomeButtonsTemplateFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public String provide() {
    // Nothing is cached, so each call reaches the module again. A null template throws a
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideHomeButtonsTemplate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<String> create(AppModule module) {
    return new HomeButtonsTemplateFactory(module);
  }
}
