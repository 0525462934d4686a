package in.zeta.android.wallet;

import static org.junit.Assert.assertEquals;

import in.zeta.android.di.components.AppComponent;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SignedIn;
import in.zeta.apollo.door.DoorServiceException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Issuing the cash card with an invite code, through the app graph's CashCardService. */
@RunWith(in.zeta.android.testing.AppTestRunner.class)
public class CashCardStandInTest {

    /** issueCashCard: a known invite code is taken, an unknown one refused with its error type. */
    @Test
    public void issuesTheCashCardOnlyForAKnownInviteCode() throws Exception {
        AppComponent app = SignedIn.as("+919800000002");
        CashCardService cashCards = Graph.provided(app, "walletCloudCardServiceProvider");
        try {
            cashCards.issueCashCard("100002", "NOSUCHCODE").get(10, TimeUnit.SECONDS);
            throw new AssertionError("an unknown invite code was taken");
        } catch (ExecutionException e) {
            assertEquals("InvalidInviteCodeException", ((DoorServiceException) e.getCause()).getErrorResponse().getError().type);
        }
        cashCards.issueCashCard("100002", "WELCOME2020").get(10, TimeUnit.SECONDS);
    }
}
