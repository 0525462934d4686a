package in.zeta.android.supercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.zeta.android.di.components.AppComponent;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.user.UserProfileManager;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The user's profile, KYC and super cards from the stand-in, through the app's services. */
@RunWith(AppTestRunner.class)
public class SuperCardServiceTest {

    /**
     * /supercard/v2/getsupercards: a signed request with a fresh key; the card details come back encrypted to it and
     * are decrypted and kept. getProfile and getKycV2 for the same user.
     */
    @Test
    public void fetchesAndDecryptsTheSuperCardAndTheProfile() throws Exception {
        AppComponent app = SignedIn.as("+919800000001", android.app.Activity.class);  // clear of the splash root check's data wipe
        List<SuperCard> cards = app.getSupercardManager().fetchSuperCards().get(10, TimeUnit.SECONDS);
        assertEquals(1, cards.size());
        assertEquals("sc-100001", cards.get(0).getCardId());
        assertEquals("5123450000001234", cards.get(0).getPan());
        assertEquals("123", cards.get(0).cvv);

        UserProfileManager profiles = app.getUserRepository();
        assertEquals("Asha", profiles.fetchProfile().get(10, TimeUnit.SECONDS).getFirstName());
        profiles.fetchKycInfo().get(10, TimeUnit.SECONDS);
        // the answer is kept by the request's callback, which may run just after the future completes
        assertTrue(Graph.await(() -> profiles.isKycCompletedForIfi(140793L)));
    }
}
