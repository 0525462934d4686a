package in.apollo.android.zetlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.apollo.android.ApolloApplication;
import in.apollo.android.di.AppComponent;
import in.apollo.android.zapps.shophook.ShopHook;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.testing.StandInServer;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The SDK's collections (templates, zapps): synced when the app config's versions arrive after sign-in. */
@RunWith(AppTestRunner.class)
public class SdkCollectionsTest {

    /**
     * A template of zetlets.android_templates is kept and served from the template service; a zapp of
     * zapps.shop_hooks is found by its id.
     */
    @Test
    public void syncsTemplatesAndZapps() throws Exception {
        StandInServer.putItem("zetlets.android_templates", "greeting",
                "{\"presentation\":\"{\\\"type\\\":\\\"text\\\",\\\"text\\\":\\\"Hello\\\"}\",\"dataTemplate\":\"{}\"}");
        StandInServer.putItem("zapps.shop_hooks", "cafe", "{\"shopHookId\":\"cafe\",\"displayName\":\"Corner Cafe\","
                + "\"launchUrl\":\"" + System.getProperty(standin.StandIn.HTTP_BASE_PROPERTY) + "web/zapps/cafe\",\"sortOrder\":1}");
        StandInServer.putItem("zapps.shop_hooks", "vault", "{\"shopHookId\":\"vault\",\"displayName\":\"Vault\","
                + "\"launchUrl\":\"" + System.getProperty(standin.StandIn.HTTP_BASE_PROPERTY) + "web/zapps/vault\",\"sortOrder\":2,"
                + "\"attributes\":{\"common\":{\"addUserIdentificationToken\":true}}}");
        SignedIn.as("+919800000001");
        AppComponent sdk = ApolloApplication.getInstance().getApplicationComponent();
        SignedIn.intoSdk("+919800000001");
        sdk.getCollectionsSyncer(); // as the home screen's cards do

        TemplateService templates = sdk.getTemplateService();
        await(() -> templates.getCachedTemplate("greeting") != null);
        assertEquals("Hello", templates.getCachedTemplate("greeting").getTemplate().get("text").getAsString());

        await(() -> {
            try {
                return sdk.getShopHookRepository().fetchShopHook("cafe").blockingGet() != null;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        ShopHook cafe = sdk.getShopHookRepository().fetchShopHook("cafe").blockingGet();
        assertEquals("Corner Cafe", cafe.getDisplayName());

        // a zapp that gets the user's identification: opening it leaves the zapps list with the zapp's own launch URL
        String vault = System.getProperty(standin.StandIn.HTTP_BASE_PROPERTY) + "web/zapps/vault";
        assertEquals(vault, zapp(sdk, "vault").getLaunchUrl());
        sdk.getShopHookRepository().fetchShopHook("vault").blockingGet();
        assertEquals(vault, zapp(sdk, "vault").getLaunchUrl());
    }

    private static ShopHook zapp(AppComponent sdk, String id) throws Exception {
        return sdk.getShopHookRepository().getShopHooks().get().stream()
                .filter(z -> id.equals(z.getShopHookId())).findFirst().get();
    }

    private static void await(java.util.function.BooleanSupplier condition) {
        assertTrue("condition not met in time", in.zeta.android.testing.Graph.await(condition));
    }
}
