package in.zeta.android.payment;

/** Data-binding variable ids of the payment dialogs' bindings: the same ids as the SDK's BR (_all, config). */
public class BR extends in.apollo.android.binding.BR {
}
