package in.zeta.android.door.model;

import in.zeta.apollo.door.model.Message2;

/**
 * Door message with an action type and its payload.
 */
public class DoorAction {
	public String actionType;
	public Message2 payload;

	/**
	 * Returns null when the payload has no attributes or no "expiry" key. The payload itself must
	 * be non-null. A non-numeric expiry makes getAsLong throw.
	 */
	public Long getExpiry() {
		return (payload.attributes != null && payload.attributes.has("expiry")) ? payload.attributes
				.get("expiry").getAsLong() : null;
	}

}
