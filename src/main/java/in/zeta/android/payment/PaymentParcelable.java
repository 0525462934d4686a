package in.zeta.android.payment;

import android.os.Parcelable;

/**
 * Base of the payment models that travel between screens in a Parcel.
 */
public abstract class PaymentParcelable implements Parcelable {
}
