/*
 * Wraps one PaymentResource as the payer that PaymentAttributes carries into payment requests.
 */
package in.zeta.android.payment;

public class Payer {

    private PaymentResource resource;

    public Payer(PaymentResource resource) {
        this.resource = resource;
    }

}
