package in.zeta.apollo.communication.di;

import in.zeta.apollo.communication.inbox.ui.viewmodel.InboxViewModel;
import in.zeta.apollo.communication.inbox.ui2.InboxFragment;

/**
 * Injects the inbox screen and its view model.
 */
public interface InboxSubcomponent {

  void injectView(InboxFragment inboxFragment);

  void injectViewModel(InboxViewModel inboxViewModel);

  default void inject(InboxFragment inboxFragment) {
    injectView(inboxFragment);
  }

  default void inject(InboxViewModel inboxViewModel) {
    injectViewModel(inboxViewModel);
  }
}
