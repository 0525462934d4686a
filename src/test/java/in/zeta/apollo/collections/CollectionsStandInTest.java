package in.zeta.apollo.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import in.zeta.android.di.components.AppComponent;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SignedIn;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.door.DoorServiceException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The app graph's collections engine over its own door (HandyDoor) against the stand-in server. */
@RunWith(in.zeta.android.testing.AppTestRunner.class)
public class CollectionsStandInTest {

    private static final class Items implements CollectionManager.CollectionListener {
        final Map<String, JsonElement> items = new ConcurrentHashMap<>();

        @Override public void onFragmentFetched(String collectionId, int count) {
        }

        @Override public void onItemChanged(String collectionId, JsonElement item, CollectionChange change) {
            items.put(change.getItemID(), item);
        }
    }

    /**
     * getCollectionDiffFragmented, fragmented replies: a collection synced on door auth (as the zapp shop hooks
     * are) reaches its listener item by item, one response fragment each.
     */
    @Test
    public void syncsTheShopHooksCollectionFromItsFragmentedDiff() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        Items hooks = new Items();
        app.getCollectionsService().registerCollection("zapps.shop_hooks",
                new CollectionSyncConfig.CollectionSyncConfigBuilder().setShouldSyncOnDoorAuth(true).build(), hooks);
        int seeded = com.google.gson.JsonParser.parseReader(new java.io.FileReader("stubs/server/settings.json"))
                .getAsJsonObject().getAsJsonObject("collections").getAsJsonObject("zapps.shop_hooks").size();
        assertTrue(Graph.await(() -> hooks.items.size() == seeded));  // every shop hook seeded in stubs/server/settings.json
        JsonObject kyc = hooks.items.get("setupKYC").getAsJsonObject();
        assertEquals(System.getProperty("zeta.http.base") + "web/zapps/setupKYC", kyc.get("launchUrl").getAsString());
    }

    /**
     * setCollectionItem2, getLatestCollectionItemsFragmented, subscribe and the pushed CollectionItemDiff; the
     * request/response matching and error replies: items the app submits come back in the latest page, a later one
     * is pushed to the live subscription, concurrent reads get their own items, a missing one fails with its type.
     */
    @Test
    public void submittedItemsComeBackInTheLatestPageAndLiveUpdates() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        CollectionManager collections = app.getCollectionsService();
        String id = "apptoapp_payments_session-1";
        JsonObject first = new JsonObject();
        first.addProperty("amount", 100);
        collections.submitItem(id, "req-1", first).get(10, TimeUnit.SECONDS);

        Items got = new Items();
        collections.registerCollection(id, new CollectionSyncConfig.CollectionSyncConfigBuilder().setShouldFetchLatestOnDoorAuth(true)
                .setShouldSubscribeToLiveUpdates(true).setItemsBatchSize(10).build(), got);
        assertTrue(Graph.await(() -> got.items.containsKey("req-1")));
        JsonObject second = new JsonObject();
        second.addProperty("amount", 250);
        collections.submitItem(id, "req-2", second).get(10, TimeUnit.SECONDS);
        assertTrue(Graph.await(() -> got.items.containsKey("req-2")));
        assertEquals(250, got.items.get("req-2").getAsJsonObject().get("amount").getAsInt());

        ListenableFuture<CollectionChange> a = collections.fetchItem(id, "req-1");
        ListenableFuture<CollectionChange> b = collections.fetchItem(id, "req-2");
        assertEquals("{\"amount\":250}", b.get(10, TimeUnit.SECONDS).getData());
        assertEquals("{\"amount\":100}", a.get(10, TimeUnit.SECONDS).getData());
        try {
            collections.fetchItem(id, "req-3").get(10, TimeUnit.SECONDS);
            throw new AssertionError("a missing item was found");
        } catch (ExecutionException e) {
            assertEquals("ItemNotFoundException", ((DoorServiceException) e.getCause()).getErrorResponse().getError().type);
        }
    }
}
