/*
 * Push payload reusing every collection message field; TYPE names this kind.
 */
package in.zeta.apollo.collections.models;

import in.zeta.apollo.push.PushPayload;

public class CollectionItemDiff extends CollectionMessage implements PushPayload {
  public static final String TYPE = "CollectionItemDiff";
}
