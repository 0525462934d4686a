/*
 * Dagger provider for OfferDatabaseHelper. Each get call builds a new helper through its
 * package-private constructor and then runs the members injector over it. As a result, every call
 * returns a separate helper with its own cached database reference.
 */
package in.zeta.android.offers.persistence;

import dagger.MembersInjector;

public final class OfferDatabaseHelperFactory implements dagger.internal.Factory<OfferDatabaseHelper> {
  private final MembersInjector<OfferDatabaseHelper> commonDbV2HelperMembersInjector;

  @Override
  public OfferDatabaseHelper get() {
    return createOfferDatabaseHelper();
  }

  public OfferDatabaseHelperFactory(MembersInjector<OfferDatabaseHelper> commonDbV2HelperMembersInjector) {
    // Only checked when JVM assertions are enabled; otherwise a null injector is stored as is.
    assert commonDbV2HelperMembersInjector != null;
    this.commonDbV2HelperMembersInjector = commonDbV2HelperMembersInjector;
  }

  public OfferDatabaseHelper createOfferDatabaseHelper() {
    return dagger.internal.MembersInjectors.injectMembers(commonDbV2HelperMembersInjector, new OfferDatabaseHelper());
  }

  public static dagger.internal.Factory<OfferDatabaseHelper> create(MembersInjector<OfferDatabaseHelper> commonDbV2HelperMembersInjector) {
    return new OfferDatabaseHelperFactory(commonDbV2HelperMembersInjector);
  }
}
