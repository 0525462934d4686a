package in.zeta.apollo.communication.di;

/**
 * Implemented by the Application; the inbox screen and view model reach their injector through it.
 */
public interface CommunicationComponent {

  InboxSubcomponent inboxSubcomponent();
}
