/*
 * Stand-in server, content: collections (versioned items, diffs and latest-item pages sent as
 * fragments, subscriptions that get each change pushed as CollectionItemDiff), gatekeeper flags and
 * remote config read from settings.json, benefit card configs, YouTube playlists and support tickets.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandIn.Fail;
import static standin.StandIn.need;
import static standin.StandIn.num;
import static standin.StandIn.obj;
import static standin.StandIn.str;

final class Content {

    static final String INIT_VERSION = "19700101000000_000000";

    static final class Item {
        String id, data, createdAt, updatedAt;
        boolean deleted;
    }

    static final class Collection {
        final Map<String, Item> items = new LinkedHashMap<>();
        final Map<DoorServer.Conn, Long> subscribers = new HashMap<>();
    }

    private final StandIn s;
    final Map<String, Collection> collections = new HashMap<>();
    private final Map<String, JsonObject> cardConfigs = new HashMap<>();
    private final List<JsonObject> tickets = new ArrayList<>();

    Content(StandIn s) {
        this.s = s;
    }

    void register() {
        JsonObject seed = s.settings.getAsJsonObject("collections");
        for (String id : seed.keySet()) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject(id).entrySet()) {
                put(id, e.getKey(), e.getValue().toString().replace("{{http}}", s.httpBase).replace("{{https}}", s.httpsBase));
            }
        }
        for (Map.Entry<String, JsonElement> e : s.settings.getAsJsonObject("cardConfigs").entrySet()) {
            cardConfigs.put(e.getKey(), e.getValue().getAsJsonObject());
        }

        String col = "@collections.zeta.in";
        s.door(col, "0.1", "getCollectionDiffFragmented", this::diff);
        s.door(col, "0.1", "getLatestCollectionItemsFragmented", this::latest);
        s.door(col, "0.1", "subscribe", c -> {
            long expiresAt = s.now() + num(c.body, "expireInSeconds", 7200) * 1000;
            collection(c.target).subscribers.put(c.conn, expiresAt);
            return obj("collectionID", c.target, "expiresAt", expiresAt);
        });
        s.door(col, "0.1", "setCollectionItem2", c -> {
            c.user();
            return change(put(c.target, need(c.body, "itemID"), need(c.body, "data")));
        });
        s.door(col, "0.1", "setCollectionItems", this::setItems);
        s.door(col, "0.1", "getCollectionItem", c -> {
            Item i = collection(c.target).items.get(need(c.body, "itemID"));
            if (i == null || i.deleted) throw new Fail("ItemNotFoundException", "no item " + str(c.body, "itemID") + " in " + c.target);
            return change(i);
        });

        s.door("gatekeeper.example", "1.0", "getListGKsWithResultV2", c -> {
            String list = need(c.body, "listID");
            JsonObject lists = s.settings.getAsJsonObject("gatekeepers");
            JsonObject flags = lists.has(list) ? lists.getAsJsonObject(list) : lists.getAsJsonObject("*");
            JsonObject results = new JsonObject();
            if (flags != null) {
                for (Map.Entry<String, JsonElement> e : flags.entrySet()) {
                    JsonElement v = e.getValue();
                    // A flag is true/false, or {"users": [ids]}: on for those users only.
                    results.addProperty(e.getKey(), v.isJsonPrimitive() ? v.getAsBoolean()
                            : v.getAsJsonObject().getAsJsonArray("users").contains(StandIn.json(c.user().id)));
                }
            }
            return obj("listID", list, "GKsWithResults", results);
        });
        s.http("POST", "v1/projects/[^/]+/namespaces/firebase:fetch", r -> {
            JsonObject entries = new JsonObject();
            for (Map.Entry<String, JsonElement> e : s.settings.getAsJsonObject("remoteConfig").entrySet()) {
                entries.addProperty(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            return obj("entries", entries, "state", entries.size() == 0 ? "NO_TEMPLATE" : "UPDATE");
        });

        s.door("benefits.example", "1.0", "getUserConfig", c -> {
            c.user();
            return cardConfig(need(c.body, "cardID"));
        });
        s.http("GET", "playlistItems", this::playlist);
        s.http("POST", "api/v2/requests\\.json", r -> {
            String[] basic = new String(Base64.getDecoder().decode(String.valueOf(r.header("Authorization")).replaceFirst("^Basic ", "")),
                    StandardCharsets.UTF_8).split(":", 2);
            Accounts.User u = s.accounts.byToken(basic.length == 2 ? basic[1] : null);
            if (!u.equals(s.accounts.byAddress(basic[0], false))) throw new Fail("Unauthorized", "phone does not match the session", 401);
            JsonObject req = r.json().getAsJsonObject("request");
            JsonObject ticket = obj("id", tickets.size() + 1, "subject", str(req, "subject"), "status", "new", "requester_id", u.id,
                    "description", str(req.getAsJsonObject("comment"), "body"), "created_at", s.now());
            tickets.add(ticket);
            StandIn.Reply reply = new StandIn.Reply();
            reply.status = 201;
            reply.body = obj("request", ticket).toString().getBytes(StandardCharsets.UTF_8);
            return reply;
        });
    }

    // ---- collections ----

    Collection collection(String id) {
        return collections.computeIfAbsent(id, k -> new Collection());
    }

    /** Writes an item (a new version) and pushes the change to the collection's live subscribers. */
    Item put(String collectionId, String itemId, String data) {
        return write(collectionId, itemId, data, false);
    }

    Item delete(String collectionId, String itemId) {
        return write(collectionId, itemId, null, true);
    }

    private Item write(String collectionId, String itemId, String data, boolean deleted) {
        Collection c = collection(collectionId);
        String previous = latestVersion(c);
        Item i = c.items.computeIfAbsent(itemId, k -> new Item());
        i.id = itemId;
        i.updatedAt = s.nextVersion();
        if (i.createdAt == null) i.createdAt = i.updatedAt;
        if (!deleted) i.data = data;
        i.deleted = deleted;
        JsonObject diff = message(collectionId, previous, i);
        long now = s.now();
        c.subscribers.entrySet().removeIf(e -> e.getValue() < now || !s.doorServer.conns.contains(e.getKey()));
        for (DoorServer.Conn conn : c.subscribers.keySet()) conn.push(s.message("CollectionItemDiff", diff));
        return i;
    }

    private static String latestVersion(Collection c) {
        String v = INIT_VERSION;
        for (Item i : c.items.values()) if (i.updatedAt.compareTo(v) > 0) v = i.updatedAt;
        return v;
    }

    static JsonObject change(Item i) {
        return obj("isDeleted", i.deleted, "itemID", i.id, "data", i.data, "createdAt", i.createdAt, "updatedAt", i.updatedAt);
    }

    private static JsonObject message(String collectionId, String previous, Item i) {
        return obj("collectionID", collectionId, "currentVersion", i.updatedAt, "previousVersion", previous, "change", change(i));
    }

    private List<Item> sorted(String id) {
        List<Item> items = new ArrayList<>(collection(id).items.values());
        items.sort(Comparator.comparing(i -> i.updatedAt));
        return items;
    }

    /** The changes after collectionVersion, oldest first, each chained to the version before it. */
    private Object diff(StandIn.Call c) {
        String from = str(c.body, "collectionVersion");
        String version = from == null || from.isBlank() ? INIT_VERSION : from;
        boolean withDeleted = c.body.has("includeDeletedItems") && c.body.get("includeDeletedItems").getAsBoolean();
        long limit = num(c.body, "limit", 50);
        List<JsonElement> parts = new ArrayList<>();
        for (Item i : sorted(c.target)) {
            if (parts.size() >= limit) break;
            if (i.updatedAt.compareTo(version) <= 0 || i.deleted && !withDeleted) continue;
            parts.add(message(c.target, version, i));
            version = i.updatedAt;
        }
        return new StandIn.Fragments(parts, obj("numPackets", parts.size(), "collectionID", c.target, "collectionVersion", version));
    }

    /** The newest count items older than tillVersion (all when it is blank or the initial version). */
    private Object latest(StandIn.Call c) {
        String till = str(c.body, "tillVersion");
        boolean all = till == null || till.isBlank() || INIT_VERSION.equals(till);
        boolean withDeleted = c.body.has("includeDeletedItems") && c.body.get("includeDeletedItems").getAsBoolean();
        long count = num(c.body, "count", 50);
        List<Item> items = sorted(c.target);
        List<JsonElement> parts = new ArrayList<>();
        String oldest = till;
        for (int k = items.size() - 1; k >= 0 && parts.size() < count; k--) {
            Item i = items.get(k);
            if (!all && i.updatedAt.compareTo(till) >= 0 || i.deleted && !withDeleted) continue;
            parts.add(change(i));
            oldest = i.updatedAt;
        }
        return new StandIn.Fragments(parts, obj("numItems", parts.size(), "collectionID", c.target, "tillVersion", oldest));
    }

    private Object setItems(StandIn.Call c) {
        c.user();
        Collection col = collection(c.target);
        JsonObject items = c.body.getAsJsonObject("items");
        if (items == null) throw new Fail("InvalidRequestException", "items is required");
        for (Map.Entry<String, JsonElement> e : items.entrySet()) {
            String expected = str(e.getValue().getAsJsonObject(), "previousItemVersion");
            Item current = col.items.get(e.getKey());
            if (expected != null && (current == null || !expected.equals(current.updatedAt))) {
                throw new Fail("ItemVersionMismatchException", "item " + e.getKey() + " is not at version " + expected);
            }
        }
        JsonObject versions = new JsonObject();
        for (Map.Entry<String, JsonElement> e : items.entrySet()) {
            versions.addProperty(e.getKey(), put(c.target, e.getKey(), need(e.getValue().getAsJsonObject(), "itemData")).updatedAt);
        }
        return obj("collectionID", c.target, "collectionVersion", latestVersion(col), "itemVersions", versions);
    }

    // ---- card configs, playlists ----

    JsonObject cardConfig(String cardId) {
        JsonObject config = cardConfigs.get(cardId);
        if (config == null) throw new Fail("CardConfigNotFoundException", "no config for card " + cardId);
        return obj("cardID", cardId, "cardType", str(config, "cardType"), "config", config.get("config"));
    }

    /** Saves a card's config (from the connection page) and pushes CardConfigUpdate to its owner. */
    void saveCardConfig(Accounts.User u, String cardId, String cardType, JsonObject config) {
        cardConfigs.put(cardId, obj("cardType", cardType, "config", config));
        s.push(u.id, "CardConfigUpdate", cardConfig(cardId));
    }

    private Object playlist(StandIn.Req r) {
        JsonArray videos = s.settings.getAsJsonObject("playlists").getAsJsonArray(String.valueOf(r.q("playlistId")));
        if (videos == null) throw new Fail("playlistNotFound", "no playlist " + r.q("playlistId"), 404);
        int start = r.q("pageToken") == null || r.q("pageToken").isBlank() ? 0 : Integer.parseInt(r.q("pageToken"));
        int max = r.q("maxResults") == null ? 5 : Integer.parseInt(r.q("maxResults"));
        JsonArray items = new JsonArray();
        for (int k = start; k < Math.min(videos.size(), start + max); k++) {
            JsonObject v = videos.get(k).getAsJsonObject();
            items.add(obj("snippet", obj("publishedAt", str(v, "publishedAt"), "title", str(v, "title"),
                    "resourceId", obj("videoId", str(v, "videoId")))));
        }
        return obj("items", items, "nextPageToken", start + max < videos.size() ? String.valueOf(start + max) : null);
    }
}
