/*
 * Supplies the home banner template string by calling the module's provideHomeBannerTemplate each
 * time get() or provide() runs.
 */
package in.zeta.android.injection.modules;

public final class HomeBannerTemplateFactory implements dagger.internal.Factory {
  private final AppModule module;

  @Override
  public Object get() {
    return provide();
  }

  public HomeBannerTemplateFactory(AppModule module) {
    // The assert fires only when assertions are enabled; otherwise a null module shows up later as
    // a NullPointerException in provide().
    assert module != null;
    this.module = module;
  }

  public String provide() {
    return dagger.internal.Preconditions.checkNotNull(module.provideHomeBannerTemplate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<String> create(AppModule module) {
    return new HomeBannerTemplateFactory(module);
  }
}
