/*
 * Dagger members injector that sets ImageZetlet's resourceProvider field from a Provider, asking
 * the provider for a value on each injectMembers call.
 */
package in.apollo.android.zetlet.elements;

import dagger.MembersInjector;

import in.apollo.android.zetlet.listeners.KeyIndexLookup;

import javax.inject.Provider;

public final class ImageZetletMembersInjector implements MembersInjector<ImageZetlet> {
  private final Provider<KeyIndexLookup> resourceProvider;

  public ImageZetletMembersInjector(Provider<KeyIndexLookup> resourceProvider) {  
    // The assert only runs when JVM assertions are enabled.
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<ImageZetlet> create(Provider<KeyIndexLookup> resourceProvider) {  
      return new ImageZetletMembersInjector(resourceProvider);
  }

  @Override
  public void injectMembers(ImageZetlet instance) {  
    // A null target fails fast with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injected instance gets whatever the provider returns at the moment of injection.
    instance.resourceProvider = resourceProvider.get();
  }
}
