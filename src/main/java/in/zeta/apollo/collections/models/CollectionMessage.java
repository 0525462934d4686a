/*
 * Carries one item change together with its collection ID and the versions before and after it, as
 * plain fields with getters and no setters.
 */
package in.zeta.apollo.collections.models;

public class CollectionMessage {

  private String collectionID;
  private String currentVersion;
  private String previousVersion;
  private CollectionChange change;

  public String getCollectionID() {
    return collectionID;
  }

  public String getCurrentVersion() {
    return currentVersion;
  }

  public String getPreviousVersion() {
    return previousVersion;
  }

  public CollectionChange getChange() {
    return change;
  }

  /**
   * Alias of getCollectionID; the next two likewise return currentVersion and previousVersion.
   */
  public String getCollectionId() {
    return collectionID;
  }

  public String getVersion() {
    return currentVersion;
  }

  public String getBaseVersion() {
    return previousVersion;
  }

  @Override
  public String toString() {
    return "CollectionMsg{" +
        "collectionID='" + collectionID + '\'' +
        ", currentVersion='" + currentVersion + '\'' +
        ", previousVersion='" + previousVersion + '\'' +
        ", change=" + change +
        '}';
  }
}
