package in.apollo.android.pin;

/**
 * The data-binding variable ids of the SDK's PIN screens: the app's shared table.
 */
public class BR extends in.apollo.android.binding.BR {
}
