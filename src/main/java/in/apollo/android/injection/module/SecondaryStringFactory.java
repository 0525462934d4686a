/*
 * Supplies the String from ApplicationModule.provideSecondaryString, asking the module again on
 * each get() and throwing a NullPointerException with the given message when the module returns
 * null.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondaryStringFactory implements Factory<String> {
  private final ApplicationModule module;
 
  public SecondaryStringFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {    
    return provide();
  }

  public String provide() {    
    return Preconditions.checkNotNull(module.provideSecondaryString(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {    
    return new SecondaryStringFactory(module);
  }
}
