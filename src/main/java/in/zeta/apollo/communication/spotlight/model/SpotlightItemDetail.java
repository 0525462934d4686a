/*
 * Gives spotlight entries their own type, adding nothing to CommunicationItem.
 */
package in.zeta.apollo.communication.spotlight.model;

import in.zeta.apollo.communication.inbox.models.CommunicationItem;

public class SpotlightItemDetail extends CommunicationItem {}
