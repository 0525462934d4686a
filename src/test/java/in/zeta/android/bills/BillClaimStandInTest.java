package in.zeta.android.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.zeta.android.corpben.model.GetUserConfigResponse;
import in.zeta.android.corpben.UserConfigRepository;
import in.zeta.android.di.components.AppComponent;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SignedIn;
import in.zeta.apollo.door.DoorServiceException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Benefit claims through the app graph's clients against the stand-in server. */
@RunWith(in.zeta.android.testing.AppTestRunner.class)
public class BillClaimStandInTest {

    /**
     * The benefit card's config; a signed bill claim against its program, which the server
     * refuses without bill images.
     */
    @Test
    public void readsTheCardConfigAndUploadsASignedClaim() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        UserConfigRepository configs = Graph.provided(app, "provideCorpbenServiceProvider");
        GetUserConfigResponse meal = configs.fetchUserConfig("card-meal-100001").get(10, TimeUnit.SECONDS);
        assertEquals(25000, meal.getConfig().getAsJsonObject().get("dailyLimit").getAsInt());

        // The start sets the app's currency from its config; on this host the splash's rooted-device check then clears
        // the app's data, so it is set again as the start sets it.
        in.apollo.android.ApolloApplication.getInstance().getApplicationComponent().currencyStore().setCurrency("INR");
        BillUploader bills = Graph.provided(app, "billerServiceProvider");
        try {
            bills.uploadBill(new ArrayList<>(), 18000, "cp-meal-100001", "card-meal-100001", "MEAL", new HashMap<>())
                    .get(10, TimeUnit.SECONDS);
            throw new AssertionError("a claim without bills was taken");
        } catch (ExecutionException e) {
            assertEquals("InvalidRequestException", ((DoorServiceException) e.getCause()).getErrorResponse().getError().type);
        }
        bills.addBillUrl("/sdcard/bill-1.jpg", System.getProperty("zeta.http.base") + "s3/files/uploads/100001/bill-1.jpg");
        bills.uploadBill(new ArrayList<>(bills.getBillUrls().values()), 18000, "cp-meal-100001", "card-meal-100001", "MEAL",
                new HashMap<>()).get(10, TimeUnit.SECONDS);
        assertTrue(bills.getBillUrls().containsKey("/sdcard/bill-1.jpg"));
    }
}
