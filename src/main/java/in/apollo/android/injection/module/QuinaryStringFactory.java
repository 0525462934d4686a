/*
 * Supplies the String from ApplicationModule.provideQuinaryString, calling the module afresh for
 * each get() and replacing a null result with a NullPointerException carrying the given message.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuinaryStringFactory implements Factory<String> {
  private final ApplicationModule module;
 
  public QuinaryStringFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {    
    return provide();
  }

  public String provide() {    
    return Preconditions.checkNotNull(module.provideQuinaryString(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {    
    return new QuinaryStringFactory(module);
  }
}
