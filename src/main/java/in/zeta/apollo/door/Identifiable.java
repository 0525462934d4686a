package in.zeta.apollo.door;

/**
 * Entity that has an id.
 */
public interface Identifiable {

    /**
     * Nothing here constrains the id's nullness or uniqueness.
     */
    String getId();
}
