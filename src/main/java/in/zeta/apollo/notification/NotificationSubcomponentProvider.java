/*
 * Cast target for the shared dependency component, through which notification code reaches
 * NotificationSubcomponent.
 */
package in.zeta.apollo.notification;

public interface NotificationSubcomponentProvider {

    NotificationSubcomponent getNotificationSubcomponent();
}
