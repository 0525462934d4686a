package in.zeta.android.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import in.zeta.android.di.components.AppComponent;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.testing.StandInServer;
import in.zeta.android.wallet.model.Wallet;
import in.zeta.android.wallet.model.WalletCardProgram;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The wallet service against the stand-in server, through the app's graph: wallet fetch, card ops, pushes. */
@RunWith(AppTestRunner.class)
public class WalletManagerTest {

    /**
     * getWalletV2 after sign-in (with each program's definition from the card_programs collection), then
     * a ledger "Transaction" push moves that program's balance.
     */
    @Test
    public void fetchesTheWalletAndTakesBalancePushes() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        WalletManager wallets = app.getWalletRepository();
        Wallet wallet = wallets.fetchWallet().get(10, TimeUnit.SECONDS);
        assertEquals(Long.valueOf(700001L), wallets.getWalletId());
        WalletCardProgram meal = wallet.getCardProgramByLedgerId("ledger-cp-meal-100001");
        assertEquals(220000L, meal.value.getAmount());
        Graph.await(() -> wallets.findCloudCard("card-meal-100001") != null);
        assertEquals("Meal", wallets.findCloudCard("card-meal-100001").cloudCardProgram.cardName);

        assertTrue(0 < StandInServer.push("100001", "Transaction",
                "{\"ledgerID\":\"ledger-cp-meal-100001\",\"previousBalance\":220000,\"newBalance\":205000,\"amount\":15000,"
                        + "\"recordType\":\"DEBIT\",\"transactionID\":\"txn-1\",\"timestamp\":" + System.currentTimeMillis() + "}"));
        Graph.await(() -> wallets.getWallet().getCardProgramByLedgerId("ledger-cp-meal-100001").value.getAmount() == 205000L);
        assertEquals(205000L, wallets.getWallet().getCardProgramByLedgerId("ledger-cp-meal-100001").value.getAmount());
    }

    /** disableSuperCard / enableSuperCard: the server's state comes back in the next wallet fetch. */
    @Test
    public void pausesAndResumesTheSuperCard() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        WalletManager wallets = app.getWalletRepository();
        wallets.fetchWallet().get(10, TimeUnit.SECONDS);
        wallets.disableSuperCard("sc-100001").get(10, TimeUnit.SECONDS);
        wallets.fetchWallet().get(10, TimeUnit.SECONDS);
        assertTrue(wallets.isSuperCardDisabled("sc-100001"));
        wallets.enableSuperCard("sc-100001").get(10, TimeUnit.SECONDS);
        wallets.fetchWallet().get(10, TimeUnit.SECONDS);
        assertFalse(wallets.isSuperCardDisabled("sc-100001"));
        assertTrue(wallets.isSuperCardEnabled("sc-100001"));
    }
}
