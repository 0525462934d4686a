/*
 * Supplies the V8DedicatedThread binding by calling TemplatingModule.provideV8DedicatedThread on
 * every get(), so each request constructs a new V8DedicatedThread. A null result raises a
 * NullPointerException instead of being returned.
 */
package in.apollo.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.templating_engine.V8DedicatedThread;

public final class V8ThreadFactory implements Factory<V8DedicatedThread> {
  private final TemplatingModule module;

  public V8ThreadFactory(TemplatingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public V8DedicatedThread get() {
    return Preconditions.checkNotNull(
        module.provideV8DedicatedThread(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<V8DedicatedThread> create(TemplatingModule module) {
    return new V8ThreadFactory(module);
  }
}
