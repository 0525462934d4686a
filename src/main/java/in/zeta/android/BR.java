package in.zeta.android;

/** Data-binding variable ids of the app's bindings: the same ids as the SDK's BR (_all, config). */
public class BR extends in.apollo.android.binding.BR {
}
