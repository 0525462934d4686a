/*
 * Supplies the String from ApplicationModule.providePrimaryString, asking the module again on each
 * get() and throwing a NullPointerException with the given message if that call returns null.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrimaryStringFactory implements Factory<String> {
  private final ApplicationModule module;
 
  public PrimaryStringFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {    
    return provide();
  }

  public String provide() {    
    return Preconditions.checkNotNull(module.providePrimaryString(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {    
    return new PrimaryStringFactory(module);
  }
}
