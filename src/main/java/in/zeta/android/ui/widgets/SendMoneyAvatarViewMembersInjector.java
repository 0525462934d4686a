/*
 * Sets the contactsService field of a SendMoneyAvatarView from a Dagger Provider of
 * ContactSearcher. The constructor or the static create stores the provider, and each
 * injectMembers call pulls one value from it.
 */
package in.zeta.android.ui.widgets;

import dagger.MembersInjector;

import in.zeta.android.contacts.ContactSearcher;

import javax.inject.Provider;

public final class SendMoneyAvatarViewMembersInjector implements MembersInjector<SendMoneyAvatarView> {
  private final Provider<ContactSearcher> contactsServiceProvider;

  public SendMoneyAvatarViewMembersInjector(Provider<ContactSearcher> contactsServiceProvider) {
    assert contactsServiceProvider != null;
    this.contactsServiceProvider = contactsServiceProvider;
  }

  @Override
  public void injectMembers(SendMoneyAvatarView instance) {
    if (instance == null) {
      // The explicit check throws with a clear message; the field write below would otherwise
      // throw without one.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contactsService = contactsServiceProvider.get();
  }

  public static MembersInjector<SendMoneyAvatarView> create(Provider<ContactSearcher> contactsServiceProvider) {
      return new SendMoneyAvatarViewMembersInjector(contactsServiceProvider);
  }
}
