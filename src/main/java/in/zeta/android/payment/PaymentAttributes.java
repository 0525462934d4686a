package in.zeta.android.payment;

/**
 * DTO class for adding payer information into payment requests.
 */
public class PaymentAttributes {

    /**
     * The wrapped Payer. The payloads that hold this object send it under "paymentAttributes".
     */
    private Payer payer;

    public PaymentAttributes(Payer payer) {
        this.payer = payer;
    }

}
