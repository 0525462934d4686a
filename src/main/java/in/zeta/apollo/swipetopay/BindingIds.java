package in.zeta.apollo.swipetopay;

/**
 * Data binding variable ids.
 */
public class BindingIds {
    /**
     * Field id 0 means all fields changed. The binding's change handlers react only to this id.
     */
    public static final int _all = 0;
    public static final int config = 1;
}
