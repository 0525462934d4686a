/*
 * Supplies Console by calling TemplatingModule.provideConsole on each get(), so every request gets
 * a new ConsoleImpl. A null result would raise a NullPointerException instead of being returned.
 */
package in.apollo.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.templating_engine.helpers.Console;

public final class TemplatingConsoleFactory implements Factory<Console> {
  private final TemplatingModule module;

  public TemplatingConsoleFactory(TemplatingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Console get() {
    return Preconditions.checkNotNull(
        module.provideConsole(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Console> create(TemplatingModule module) {
    return new TemplatingConsoleFactory(module);
  }
}
