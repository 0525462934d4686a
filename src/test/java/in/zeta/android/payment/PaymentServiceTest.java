package in.zeta.android.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import in.zeta.android.PaymentService;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.di.components.AppComponent;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.testing.AppTestRunner;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Payment requests through the app's PaymentService, signed by the app's signatory, answered by the stand-in. */
@RunWith(AppTestRunner.class)
public class PaymentServiceTest {

    @Test
    public void requestsMoneyFromAnotherUserAndRefusesAnUnknownPayer() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        PaymentService payments = app.getPaymentFactory();
        long dueBy = System.currentTimeMillis() + 3600_000L;
        PaymentReceipt receipt = payments.requestPayment("100001@user.service.example", "+919800000002",
                Collections.singletonList(new Money("INR", 5000)), dueBy, "lunch", new HashMap<>()).get(10, TimeUnit.SECONDS);
        assertNotNull(receipt.getReceiptID());
        assertEquals(5000L, receipt.getValue().getAmount());

        try {
            payments.requestPayment("100001@user.service.example", "+919999999999",
                    Collections.singletonList(new Money("INR", 5000)), dueBy, "lunch", new HashMap<>()).get(10, TimeUnit.SECONDS);
            throw new AssertionError("a request to nobody was accepted");
        } catch (ExecutionException e) {
            assertTrue(String.valueOf(e.getCause()), String.valueOf(e.getCause()).contains("InvalidPayerException"));
        }
    }
}
