/*
 * Stand-in server, wallets: each user's wallet (card programs backed by ledgers, super cards, tags,
 * saved shadow cards) seeded from settings.json, ledgers whose balances move with every transfer
 * (each posting pushed as a "Transaction"), the wallet, wallet-service (payment instruments), backend
 * (auto-authorization), cloud card and ledger door services, and the card HTTP APIs: super cards,
 * card tokens and attributes, trusted merchants, partner sources and tokens, ZSA accounts.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.StandIn.Fail;
import static standin.StandIn.b64;
import static standin.StandIn.need;
import static standin.StandIn.num;
import static standin.StandIn.obj;
import static standin.StandIn.str;

final class Wallets {

    static final class Ledger {
        String id, currency, name; // name: a shop's, as its postings show it
        long balance;
        Accounts.User owner;
        JsonObject program;
        final List<JsonObject> txns = new ArrayList<>();
    }

    static final class Wallet {
        long id;
        Accounts.User user;
        final JsonArray programs = new JsonArray(), superCards = new JsonArray(), tags = new JsonArray(), shadowCards = new JsonArray();
        final JsonObject ifis = new JsonObject();
        long primaryIfi;
        final Set<String> hidden = new LinkedHashSet<>();
        JsonObject autoAuthCertificate;
        byte[] totpSecret;
    }

    private final StandIn s;
    final Map<String, Wallet> wallets = new LinkedHashMap<>();
    final Map<String, Ledger> ledgers = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, JsonArray> trusts = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    final String currency;

    Wallets(StandIn s) {
        this.s = s;
        currency = s.settings.get("currency").getAsString();
        for (JsonElement e : s.settings.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            open(s.accounts.users.get(str(o, "userId")), o.getAsJsonObject("wallet"));
        }
    }

    /** Opens a wallet from its seed, or from the newUserWallet template with ids made unique. */
    Wallet open(Accounts.User u, JsonObject seed) {
        if (seed == null) {
            seed = com.google.gson.JsonParser.parseString(s.settings.getAsJsonObject("newUserWallet").toString()
                    .replace("{{userId}}", u.id)).getAsJsonObject();
        }
        Wallet w = new Wallet();
        w.user = u;
        w.id = num(seed, "walletId", 0);
        w.primaryIfi = num(seed, "primaryIFI", 0);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("availableIFIs").entrySet()) w.ifis.add(e.getKey(), e.getValue());
        for (JsonElement p : seed.getAsJsonArray("cardPrograms")) addProgram(w, p.getAsJsonObject().deepCopy());
        for (String k : new String[]{"superCards", "tags", "shadowCards"}) {
            JsonArray into = k.equals("superCards") ? w.superCards : k.equals("tags") ? w.tags : w.shadowCards;
            if (seed.has(k)) for (JsonElement c : seed.getAsJsonArray(k)) into.add(c.getAsJsonObject().deepCopy());
        }
        for (JsonElement c : w.superCards) {
            JsonObject card = c.getAsJsonObject();
            card.addProperty("state", "ENABLED");
            JsonArray merchants = card.has("merchants") ? card.getAsJsonArray("merchants") : new JsonArray();
            JsonArray saved = new JsonArray();
            for (int i = 0; i < merchants.size(); i++) {
                saved.add(obj("sourceId", "src-" + str(card, "cardID") + "-" + i, "tokenId", "tok-" + str(card, "cardID") + "-" + i,
                        "merchantName", merchants.get(i).getAsString(), "state", "ENABLED", "tokenStatus", "ENABLED", "modifiedAt", vaultTime(s.now() - 86_400_000L)));
            }
            card.add("saved", saved);
        }
        for (JsonElement c : w.shadowCards) {
            JsonObject card = c.getAsJsonObject();
            card.addProperty("cardState", "ENABLED");
            if (card.has("tokens")) for (JsonElement t : card.getAsJsonArray("tokens")) {
                tokens.put(str(t.getAsJsonObject(), "tid"), obj("kc", str(t.getAsJsonObject(), "kc"), "cardID", str(card, "cardID")));
            }
        }
        wallets.put(u.id, w);
        return w;
    }

    private Ledger addProgram(Wallet w, JsonObject p) {
        Ledger l = new Ledger();
        l.id = "ledger-" + need(p, "cardProgramID");
        l.owner = w.user;
        l.currency = currency;
        l.balance = num(p, "balance", 0);
        l.program = p;
        p.addProperty("ledgerID", l.id);
        p.addProperty("cardState", "ENABLED");
        p.remove("balance");
        w.programs.add(p);
        ledgers.put(l.id, l);
        history(l, (JsonArray) p.remove("history"));
        // the program's definition, which the app fetches from the card_programs collection by id
        s.content.put("card_programs", str(p, "cardProgramID"), obj("cardProgramID", str(p, "cardProgramID"), "active", true,
                "cardName", str(p, "name"), "productType", str(p, "productType"), "currency", obj("currencyCode", currency),
                "businessName", w.ifis.has(String.valueOf(num(p, "ifi", 0))) ? w.ifis.get(String.valueOf(num(p, "ifi", 0))).getAsString() : null,
                "spendConfiguration", obj("channels", obj("allowZetaApp", true, "allowSuperCard", true,
                        "allowReimbursement", !"CASH".equals(str(p, "programType"))))).toString());
        return l;
    }

    /**
     * The program's seeded past (each {remarks, amount, recordType, daysAgo, from}), oldest first, as postings that
     * end at its seeded balance; nothing is pushed.
     */
    private void history(Ledger l, JsonArray seed) {
        if (seed == null) return;
        long balance = l.balance;
        for (JsonElement e : seed) balance -= ("DEBIT".equals(str(e.getAsJsonObject(), "recordType")) ? -1 : 1) * num(e.getAsJsonObject(), "amount", 0);
        for (JsonElement e : seed) {
            JsonObject h = e.getAsJsonObject();
            long delta = ("DEBIT".equals(str(h, "recordType")) ? -1 : 1) * num(h, "amount", 0);
            String txn = nextTransactionID();
            l.txns.add(obj("ledgerID", l.id, "postingID", "posting-" + StandIn.uuid(), "transactionID", txn, "previousBalance", balance,
                    "newBalance", balance + delta, "timestamp", s.now() - num(h, "daysAgo", 1) * 86_400_000L, "amount", Math.abs(delta),
                    "recordType", str(h, "recordType"), "remarks", str(h, "remarks"), "otherLegInfo", obj("merchant", obj("name", str(h, "from"))),
                    "attributes", new JsonObject()));
            balance += delta;
        }
    }

    void register() {
        String w = "wallet.example", v = "1.2";
        s.door(w, v, "getWalletV3", c -> obj("wallet", walletJson(own(c))));
        s.door(w, v, "setPrimaryIFI", c -> {
            Wallet x = own(c);
            String ifi = need(c.body, "primaryIFI");
            if (!x.ifis.has(ifi)) throw new Fail("InvalidIFIException", "IFI " + ifi + " is not available in the wallet");
            x.primaryIfi = Long.parseLong(ifi);
            return obj("walletID", x.id, "primaryIFI", x.primaryIfi);
        });
        s.door(w, v, "disableCard", c -> setCardState(own(c), need(c.body, "cardID"), "DISABLED"));
        s.door(w, v, "updateCardState", c -> setCardState(own(c), need(c.body, "cardID"), need(c.body, "state")));
        s.door(w, v, "bulkUpdateCardState", c -> {
            Wallet x = own(c);
            JsonArray ids = c.body.getAsJsonArray("cardIDs");
            for (JsonElement id : ids) card(x, id.getAsString());
            for (JsonElement id : ids) setCardState(x, id.getAsString(), need(c.body, "state"));
            return null;
        });
        s.door(w, v, "deleteCard", c -> {
            Wallet x = own(c);
            String id = need(c.body, "cardID");
            JsonObject card = card(x, id);
            for (int i = 0; i < x.shadowCards.size(); i++) if (x.shadowCards.get(i) == card) x.shadowCards.remove(i);
            if (card.has("cardProgramID")) card.addProperty("cardState", "CLOSED");
            tokens.values().removeIf(t -> id.equals(str(t, "cardID")));
            return null;
        });
        for (String m : new String[]{"addSuperCard", "addSuperCardV3", "addSuperCardV4"}) s.door(w, v, m, this::addSuperCard);
        s.door(w, v, "enableSuperCard", c -> superCardState(c, "ENABLED"));
        s.door(w, v, "disableSuperCard", c -> superCardState(c, "DISABLED"));
        s.door(w, v, "blockSuperCard", c -> superCardState(c, "BLOCKED"));
        s.door(w, v, "modifySuperCardSecurity", c -> {
            JsonObject card = superCard(own(c), need(c.body, "superCardID"));
            JsonObject settings = card.has("securitySettings") ? card.getAsJsonObject("securitySettings") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : c.body.getAsJsonObject("securitySettings").entrySet()) settings.add(e.getKey(), e.getValue());
            card.add("securitySettings", settings);
            return obj("superCardID", str(card, "cardID"), "securitySettings", settings);
        });

        String ssc = "wallet-service.example";
        s.door(ssc, "1.0", "getIFIConfig", c -> {
            c.user();
            JsonObject configs = new JsonObject();
            for (JsonElement ifi : c.body.getAsJsonArray("ifis")) {
                JsonElement config = s.settings.getAsJsonObject("ifiConfigs").get(ifi.getAsString());
                if (config != null) configs.addProperty(ifi.getAsString(), config.toString().replace("{{http}}", s.httpBase));
            }
            return obj("configs", configs);
        });
        s.door(ssc, "1.0", "getWalletV2", c -> obj("wallet", walletJson(own(c))));
        s.http("POST", "getWalletV2", r -> obj("wallet", walletJson(wallet(s.accounts.byToken(r.header("X-Zeta-AuthToken"))))));
        s.door(ssc, "1.0", "getPaymentInstruments", c -> {
            Wallet x = own(c);
            JsonArray visible = new JsonArray(); // hidden instruments are listed by getAllHiddenPaymentInstruments
            for (JsonElement i : instruments(x)) if (!x.hidden.contains(str(i.getAsJsonObject(), "uniquingID"))) visible.add(i);
            return obj("paymentInstruments", visible);
        });
        s.door(ssc, "1.0", "setPaymentInstrumentState", c -> {
            Wallet x = own(c);
            String id = need(c.body, "paymentInstrumentID"), state = need(c.body, "state");
            boolean known = false;
            for (JsonElement i : instruments(x)) known |= id.equals(str(i.getAsJsonObject(), "uniquingID"));
            if (!known) throw new Fail("PaymentInstrumentNotFoundException", "no payment instrument " + id);
            if ("HIDDEN".equals(state)) x.hidden.add(id);
            else if ("VISIBLE".equals(state)) x.hidden.remove(id);
            else throw new Fail("InvalidStateException", "state must be VISIBLE or HIDDEN");
            return null;
        });
        s.door(ssc, "1.0", "getAllHiddenPaymentInstruments", c -> {
            JsonArray ids = new JsonArray();
            for (String id : own(c).hidden) ids.add(id);
            return obj("paymentInstrumentIDs", ids);
        });

        s.door("backend.service.example", "1.2", "setupAutoAuthorization", c -> {
            JsonObject cert = c.body.getAsJsonObject("certificate");
            if (cert == null || str(cert, "base64EncodedPublicKey") == null || str(c.body, "base64EncodedPrivateKey") == null) {
                throw new Fail("InvalidRequestException", "certificate and base64EncodedPrivateKey are required");
            }
            own(c).autoAuthCertificate = cert;
            return null;
        });
        s.door("backend.service.example", "1.2", "addAutoAuthorizationRule", this::addRule);
        s.door("cloudcard.payments.example", "1.0", "issueCashCard", this::issueCashCard);
        s.door("ledger.service.example", "0.1", "getTransactions", this::transactions);

        s.http("POST", "supercard/v2/getsupercards", this::superCards);
        s.http("POST", "physupercard/setpin", r -> {
            JsonObject req = r.json();
            Wallet x = wallet(signer(req));
            String pin = need(req, "pin");
            if (!pin.matches("\\d{4}")) throw new Fail("InvalidPinException", "PIN must be 4 digits", 400);
            for (JsonElement c : x.superCards) {
                JsonObject card = c.getAsJsonObject();
                if (panMatches(card, need(req, "panHash"))) {
                    card.addProperty("pinHash", b64(MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8))));
                    return obj("cardID", str(card, "cardID"), "status", "PIN_SET");
                }
            }
            throw new Fail("CardNotFoundException", "no super card for that PAN", 404);
        });
        s.http("POST", "order/createorder", r -> {
            Accounts.User u = s.accounts.byToken(r.header("X-Zeta-Authtoken"));
            JsonObject address = r.json();
            need(address, "addressLine1");
            need(address, "pinCode");
            JsonObject order = obj("orderID", "order-" + (orders.size() + 1), "userID", u.id, "address", address, "status", "PLACED");
            orders.add(order);
            return order;
        });
        s.http("GET", "getCardAttr", this::cardAttributes);
        s.http("POST", "expand", r -> {
            JsonObject req = r.json();
            JsonObject t = tokens.get(String.valueOf(str(req, "tid")));
            if (t == null || !str(t, "kc").equals(str(req, "clientKey"))) throw new Fail("InvalidTokenException", "unknown token", 403);
            tokens.remove(str(req, "tid"));
            return issueTokens(str(t, "cardID"), (int) num(req, "count", 1));
        });

        s.http("POST", "tenants/([^/]+)/tags/([^/]+)/trusts", r -> {
            JsonObject tag = ownTag(r);
            JsonObject req = r.json();
            String store = need(req, "storeAddress");
            JsonObject m = s.payments.merchant(store);
            JsonObject trust = obj("storeTrustID", StandIn.uuid(), "tagID", str(tag, "tagID"), "tenantID", Long.parseLong(r.m.group(1)),
                    "transactionLimit", num(req, "transactionLimit", 50000), "trustExpiration", num(req, "trustExpiration", 0),
                    "status", "ACTIVE", "store", obj("storeAddress", store, "businessName", m == null ? null : str(m, "name"),
                            "businessLocation", m == null ? null : str(m, "city")));
            trusts.computeIfAbsent(r.m.group(1) + "|" + r.m.group(2), k -> new JsonArray()).add(trust);
            return trust;
        });
        s.http("GET", "tenants/([^/]+)/tags/([^/]+)/trusts", r -> {
            ownTag(r);
            JsonArray live = new JsonArray();
            for (JsonElement t : trusts.getOrDefault(r.m.group(1) + "|" + r.m.group(2), new JsonArray())) {
                long expiry = num(t.getAsJsonObject(), "trustExpiration", 0);
                if (expiry == 0 || expiry > s.now()) live.add(t);
            }
            return live;
        });
        s.http("POST", "appuser/1\\.0/addAttrs", r -> {
            Accounts.User u = s.accounts.byToken(r.header("X-Zeta-AuthToken"));
            JsonObject req = r.json();
            if (!u.id.equals(str(req, "userID"))) throw new Fail("Forbidden", "userID is not the session's user", 403);
            Wallet x = wallet(u);
            String merchant = need(req.getAsJsonObject("attrs"), "neverTrustMerchant");
            for (JsonArray list : trusts.values()) for (JsonElement t : list) {
                JsonObject trust = t.getAsJsonObject();
                if (merchant.equals(str(trust.getAsJsonObject("store"), "storeAddress")) && isOwnTag(x, str(trust, "tagID"))) {
                    trust.addProperty("status", "NEVER_TRUST");
                }
            }
            return obj("userID", u.id, "attrs", req.getAsJsonObject("attrs"));
        });

        s.http("POST", "sodexo/sources/list", r -> {
            JsonObject card = ownCardByPan(r, need(r.json().getAsJsonObject("sourceInfo"), "cardNumber"));
            JsonArray sources = new JsonArray();
            for (JsonElement e : card.getAsJsonArray("saved")) {
                JsonObject x = e.getAsJsonObject();
                if (!"DELETED".equals(str(x, "state"))) sources.add(obj("sourceId", str(x, "sourceId"), "state", str(x, "state"),
                        "owner", obj("developerName", str(x, "merchantName"))));
            }
            return obj("sources", sources);
        });
        s.http("POST", "sodexo/sources/unsave", r -> {
            JsonObject saved = savedEntry(s.accounts.byToken(r.header("X-Zeta-AuthToken")), "sourceId", need(r.json(), "sourceId"));
            saved.addProperty("state", "DELETED");
            return obj("status", "SUCCESS");
        });
        s.http("GET", "ssc/1\\.0/getTokensForCardId", r -> {
            JsonObject card = ownCard(r, "cguid", r.q("cardID"));
            JsonArray list = new JsonArray();
            for (JsonElement e : card.getAsJsonArray("saved")) {
                JsonObject x = e.getAsJsonObject();
                list.add(obj("tokenInfoView", obj("tokenId", str(x, "tokenId"), "tokenStatus", str(x, "tokenStatus"),
                        "modifiedAt", str(x, "modifiedAt"), "merchantInformation", obj("merchantName", str(x, "merchantName")))));
            }
            return obj("response", list);
        });
        s.http("POST", "ssc/1\\.0/updateTokenStatus", r -> {
            JsonObject req = r.json();
            JsonObject saved = savedEntry(s.accounts.byToken(r.header("X-Zeta-AuthToken")), "tokenId", need(req, "tokenID"));
            saved.addProperty("tokenStatus", need(req, "tokenStatus"));
            saved.addProperty("modifiedAt", vaultTime(s.now()));
            return null;
        });
        s.http("GET", "getCrnMapping", r -> {
            JsonObject card = ownCard(r, "crn", r.q("crn"));
            return obj("crn", str(card, "crn"), "secondaryCRN", str(card, "secondaryCrn"), "contractList", str(card, "contractId"),
                    "zetaUserID", Long.parseLong(s.accounts.byToken(r.header("X-Zeta-AuthToken")).id));
        });
        s.http("GET", "northwind/consumerRevenue/checkNorthwindPlusValidity", r -> {
            Wallet x = wallets.get(String.valueOf(r.q("userID")));
            boolean plus = false;
            if (x != null) for (JsonElement c : x.superCards) {
                JsonObject card = c.getAsJsonObject();
                plus |= str(card, "crn") != null && str(card, "crn").equals(r.q("crn")) && card.has("plus") && card.get("plus").getAsBoolean();
            }
            return obj("isSodexoPlusUser", plus);
        });
        s.http("GET", "account/([^/]+)/([^/]+)/([^/]+)", r -> {
            Accounts.User u = s.accounts.byToken(r.header("X-Zeta-Authtoken"));
            if (!u.id.equals(r.m.group(1))) throw new Fail("Forbidden", "not the session's user", 403);
            program(wallet(u), r.m.group(3));
            return obj("accountID", "ZSA" + u.id + r.m.group(2).replaceAll("\\W", ""),
                    "ifscCode", s.settings.getAsJsonObject("zsa").get("ifscCode").getAsString());
        });
    }

    // ---- wallet state ----

    Wallet wallet(Accounts.User u) {
        Wallet w = wallets.get(u.id);
        if (w == null) throw new Fail("WalletNotFoundException", "user " + u.id + " has no wallet");
        return w;
    }

    /** The caller's wallet; a walletID in the request must name it (getWalletV3 sends the phone number). */
    private Wallet own(StandIn.Call c) {
        Wallet w = wallet(c.user());
        String id = str(c.body, "walletID");
        if (id != null && !id.equals(String.valueOf(w.id)) && !w.user.equals(s.accounts.byAddress(id, false))) {
            throw new Fail("WalletNotFoundException", "wallet " + id + " is not the caller's");
        }
        return w;
    }

    JsonObject program(Wallet w, String id) {
        for (JsonElement p : w.programs) {
            if (id.equals(str(p.getAsJsonObject(), "cardProgramID")) || id.equals(str(p.getAsJsonObject(), "cardID"))) return p.getAsJsonObject();
        }
        throw new Fail("CardProgramNotFoundException", "no card program " + id);
    }

    /** The card program paying by default: the first enabled Cash program, else the first enabled one. */
    JsonObject defaultProgram(Wallet w, Long ifi) {
        JsonObject found = null;
        for (JsonElement p : w.programs) {
            JsonObject o = p.getAsJsonObject();
            if (!"ENABLED".equals(str(o, "cardState")) || ifi != null && ifi != num(o, "ifi", 0)) continue;
            if (found == null || "CASH".equals(str(o, "programType")) && !"CASH".equals(str(found, "programType"))) found = o;
        }
        if (found == null) throw new Fail("NoPaymentInstrumentException", "no enabled card program to pay from");
        return found;
    }

    private JsonObject card(Wallet w, String id) {
        for (JsonArray list : new JsonArray[]{w.programs, w.shadowCards}) {
            for (JsonElement c : list) if (id.equals(str(c.getAsJsonObject(), "cardID"))) return c.getAsJsonObject();
        }
        throw new Fail("CardNotFoundException", "no card " + id);
    }

    private Object setCardState(Wallet w, String id, String state) {
        JsonObject card = card(w, id);
        if (!state.matches("ENABLED|DISABLED|BLOCKED|CLOSED")) throw new Fail("InvalidStateException", "unknown state " + state);
        if ("CLOSED".equals(str(card, "cardState")) || "BLOCKED".equals(str(card, "cardState")) && "ENABLED".equals(state)) {
            throw new Fail("InvalidStateTransitionException", "card " + id + " is " + str(card, "cardState"));
        }
        card.addProperty("cardState", state);
        return null;
    }

    private JsonObject superCard(Wallet w, String id) {
        for (JsonElement c : w.superCards) if (id.equals(str(c.getAsJsonObject(), "cardID"))) return c.getAsJsonObject();
        throw new Fail("CardNotFoundException", "no super card " + id);
    }

    private Object superCardState(StandIn.Call c, String state) {
        JsonObject card = superCard(own(c), need(c.body, "cardID"));
        if ("BLOCKED".equals(str(card, "state")) && !"BLOCKED".equals(state)) throw new Fail("CardBlockedException", "card is blocked");
        card.addProperty("state", state);
        return obj("cardID", str(card, "cardID"), "state", state);
    }

    private Object addSuperCard(StandIn.Call c) throws Exception {
        Wallet w = own(c);
        String pan = need(c.body, "panHash");
        for (JsonElement e : w.superCards) {
            if (pan.equals(str(e.getAsJsonObject(), "panHash"))) throw new Fail("CardAlreadyExistsException", "card is already in the wallet");
            if (str(e.getAsJsonObject(), "pan") != null && panMatches(e.getAsJsonObject(), pan)) { // the issued card: activated
                e.getAsJsonObject().addProperty("state", "ENABLED");
                return obj("cardID", str(e.getAsJsonObject(), "cardID"), "maskedPan", masked(e.getAsJsonObject()));
            }
        }
        long ifi = num(c.body, "ifi", w.primaryIfi);
        if (!w.ifis.has(String.valueOf(ifi))) throw new Fail("InvalidIFIException", "IFI " + ifi + " is not available in the wallet");
        String last4 = pan.length() >= 4 ? pan.substring(pan.length() - 4) : pan;
        JsonObject card = obj("cardID", "sc-" + StandIn.digits(8), "panHash", pan, "maskedPan", "XXXX XXXX XXXX " + last4,
                "isPhysical", true, "ifi", ifi, "crn", "CRN" + StandIn.digits(9), "productType", "ZetaSuperCard", "state", "ENABLED",
                "isAddOn", c.body.has("isAddOn") && c.body.get("isAddOn").getAsBoolean(), "saved", new JsonArray());
        w.superCards.add(card);
        return obj("cardID", str(card, "cardID"), "maskedPan", str(card, "maskedPan"));
    }

    JsonObject walletJson(Wallet w) {
        JsonArray cards = new JsonArray(), programs = new JsonArray(), superCards = new JsonArray(), tags = new JsonArray();
        for (JsonElement e : w.programs) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            Ledger l = ledgers.get(str(p, "ledgerID"));
            p.addProperty("amount", l.balance);
            p.addProperty("currency", l.currency);
            p.add("value", obj("currency", l.currency, "amount", String.valueOf(l.balance)));
            p.addProperty("lastUpdateTime", String.valueOf(l.txns.isEmpty() ? 0 : num(l.txns.get(l.txns.size() - 1), "timestamp", 0)));
            if (!p.has("attrs")) p.add("attrs", new JsonObject());
            programs.add(p);
        }
        for (JsonElement e : w.shadowCards) { // the wallet's cards are the saved (shadow) cards; programs are listed apart
            JsonObject c = e.getAsJsonObject();
            cards.add(obj("walletID", w.id, "cardID", str(c, "cardID"), "balance", 0, "cardType", "SHADOW", "cardState", str(c, "cardState"),
                    "attributes", obj("maskedPan", str(c, "maskedPan"), "cardBrand", str(c, "brand"), "issuerName", str(c, "issuer"))));
        }
        for (JsonElement e : w.superCards) {
            JsonObject c = e.getAsJsonObject();
            JsonArray cloud = new JsonArray();
            for (JsonElement p : w.programs) if (onSuperCard(p.getAsJsonObject(), c)) cloud.add(str(p.getAsJsonObject(), "cardID"));
            superCards.add(obj("cardID", str(c, "cardID"), "maskedPan", masked(c), "isPhysical", c.has("isPhysical") && c.get("isPhysical").getAsBoolean(),
                    "cguid", str(c, "cguid"), "ifi", num(c, "ifi", w.primaryIfi), "securitySettings", c.has("securitySettings") ? c.get("securitySettings") : new JsonObject(),
                    "crn", str(c, "crn"), "productType", str(c, "productType"), "state", str(c, "state"), "isAddOn", c.has("isAddOn") && c.get("isAddOn").getAsBoolean(),
                    "contractId", str(c, "contractId"), "allowedCloudCards", cloud, "cardAttributes", new JsonObject()));
        }
        for (JsonElement e : w.tags) {
            JsonObject t = e.getAsJsonObject();
            tags.add(obj("tagID", str(t, "tagID"), "tagName", str(t, "tagName"), "state", t.has("state") ? str(t, "state") : "ENABLED",
                    "tagType", t.has("tagType") ? str(t, "tagType") : "NFC", "uiAttributes", obj("isVisible", true), "ifi", num(t, "ifi", w.primaryIfi),
                    "allowedCloudCards", new JsonArray()));
        }
        return obj("id", w.id, "cards", cards, "cardPrograms", programs, "addOnCards", new JsonObject(), "superTags", tags,
                "superCardList", superCards, "primaryIFI", w.primaryIfi, "availableIFIs", w.ifis);
    }

    /** Whether the card program is one of the super card's cards: the card's seeded allowedCloudCards, else its superCardID. */
    private static boolean onSuperCard(JsonObject program, JsonObject superCard) {
        JsonElement allowed = superCard.get("allowedCloudCards");
        if (allowed != null) return allowed.getAsJsonArray().contains(program.get("cardID"));
        return str(superCard, "cardID").equals(str(program, "superCardID"));
    }

    private static String masked(JsonObject card) {
        String m = str(card, "maskedPan");
        if (m != null) return m;
        String pan = str(card, "pan");
        return "XXXX XXXX XXXX " + pan.substring(pan.length() - 4);
    }

    private JsonArray instruments(Wallet w) {
        JsonArray list = new JsonArray();
        for (JsonElement e : w.superCards) {
            JsonObject c = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement p : w.programs) {
                JsonObject o = p.getAsJsonObject();
                if (!onSuperCard(o, c)) continue;
                items.add(obj("uniquingID", str(o, "cardID"), "type", "CardProgram", "templateID", "cardProgram_" + str(o, "programType"),
                        "data", obj("name", str(o, "name"), "balance", ledgers.get(str(o, "ledgerID")).balance, "currency", currency,
                                "state", str(o, "cardState"))));
            }
            list.add(obj("type", "SuperCard", "uniquingID", str(c, "cardID"), "ifi", num(c, "ifi", w.primaryIfi), "associatedItems", items,
                    "productType", str(c, "productType"), "state", str(c, "state"), "templateID", "superCard", "crn", str(c, "crn"),
                    "data", obj("maskedPan", masked(c)), "attrs", obj("bottomSheetTitle", str(c, "productType")), "attributes", new JsonObject()));
        }
        for (JsonElement e : w.tags) {
            JsonObject t = e.getAsJsonObject();
            list.add(obj("type", "SuperTag", "uniquingID", str(t, "tagID"), "ifi", num(t, "ifi", w.primaryIfi), "associatedItems", new JsonArray(),
                    "productType", "Tag", "state", t.has("state") ? str(t, "state") : "ENABLED", "templateID", "superTag", "crn", str(t, "crn"),
                    "data", obj("tagName", str(t, "tagName")), "attrs", new JsonObject(), "attributes", new JsonObject()));
        }
        return list;
    }

    // ---- ledgers ----

    private final java.util.concurrent.atomic.AtomicLong transactions = new java.util.concurrent.atomic.AtomicLong();

    /** Transaction ids grow with time, as the app's history cache pages by them ("older" is a smaller id). */
    private String nextTransactionID() {
        return String.format("txn-%012d", transactions.incrementAndGet());
    }

    /**
     * Moves amount (paise) from one ledger to another as one transaction: a DEBIT and a CREDIT posting,
     * each pushed to its owner as a "Transaction" followed by "wallet.RefreshWallet". Returns the transaction id.
     */
    String transfer(Ledger from, Ledger to, long amount, String remarks, JsonObject attributes) {
        if (amount <= 0) throw new Fail("InvalidAmountException", "amount must be positive");
        if (from == to) throw new Fail("InvalidPayeeException", "payer and payee are the same account");
        if (from.program != null && !"ENABLED".equals(str(from.program, "cardState"))) {
            throw new Fail("CardDisabledException", "card program " + str(from.program, "cardProgramID") + " is " + str(from.program, "cardState"));
        }
        if (from.balance < amount) throw new Fail("InsufficientBalanceException", "Your balance " + rupees(from.balance) + " is less than " + rupees(amount));
        String txn = nextTransactionID();
        post(from, txn, -amount, remarks, to, attributes);
        post(to, txn, amount, remarks, from, attributes);
        return txn;
    }

    /** Paise as the app shows them, in INR's lakh grouping: "\u20b9 9,99,999.00". */
    private static String rupees(long paise) {
        String r = String.valueOf(paise / 100);
        if (r.length() > 3) r = r.substring(0, r.length() - 3).replaceAll("\\B(?=(\\d{2})+$)", ",") + "," + r.substring(r.length() - 3);
        return "\u20b9 " + r + String.format(".%02d", paise % 100);
    }

    private void post(Ledger l, String txn, long delta, String remarks, Ledger other, JsonObject attributes) {
        long previous = l.balance;
        l.balance += delta;
        // the other party under its kind, as the app reads it
        JsonObject otherLeg = other.owner != null ? obj("user", obj("name", other.owner.name().trim(), "userID", other.owner.id,
                "profilePicURL", s.httpBase + "img/profile-" + other.owner.id + ".png")) : obj("merchant", obj("name", other.name != null ? other.name : other.id, "imageURL", s.httpBase + "img/" + other.id + ".png"));
        JsonObject t = obj("ledgerID", l.id, "postingID", "posting-" + StandIn.uuid(), "transactionID", txn, "previousBalance", previous,
                "newBalance", l.balance, "timestamp", s.now(), "amount", Math.abs(delta), "recordType", delta < 0 ? "DEBIT" : "CREDIT",
                "remarks", remarks, "otherLegInfo", otherLeg, "attributes", attributes == null ? new JsonObject() : attributes);
        l.txns.add(t);
        if (l.owner != null) {
            JsonObject pushed = t.deepCopy();
            pushed.addProperty("valueAmount", l.balance);
            s.push(l.owner.id, "Transaction", pushed);
            s.push(l.owner.id, "wallet.RefreshWallet", obj("walletID", wallet(l.owner).id));
        }
    }

    Ledger ledgerOf(JsonObject program) {
        return ledgers.get(str(program, "ledgerID"));
    }

    /** A ledger held for a merchant or an outside party (gateway, bank), created on first use. */
    Ledger external(String id) {
        return ledgers.computeIfAbsent(id, k -> {
            Ledger l = new Ledger();
            l.id = k;
            l.currency = currency;
            l.balance = Long.MAX_VALUE / 4;
            return l;
        });
    }

    private Object transactions(StandIn.Call c) {
        Ledger l = ledgers.get(need(c.body, "ledgerID"));
        for (JsonElement p : l == null ? wallet(c.user()).programs : new JsonArray()) {
            if (str(c.body, "ledgerID").equals(str(p.getAsJsonObject(), "cardID"))) l = ledgerOf(p.getAsJsonObject()); // a card's id names its ledger
        }
        if (l == null || l.owner != c.user()) throw new Fail("LedgerNotFoundException", "no ledger " + str(c.body, "ledgerID"));
        String before = str(c.body, "before");
        long after = num(c.body, "after", Long.MIN_VALUE);
        boolean oldestFirst = "OLDEST_FIRST".equalsIgnoreCase(str(c.body, "order"));
        List<JsonObject> list = new ArrayList<>();
        boolean past = before == null;
        for (int k = l.txns.size() - 1; k >= 0; k--) {
            JsonObject t = l.txns.get(k);
            if (!past) past = before.equals(str(t, "transactionID"));
            else if (num(t, "timestamp", 0) > after) list.add(t);
        }
        if (list.size() > num(c.body, "count", 20)) list = list.subList(0, (int) num(c.body, "count", 20));
        if (oldestFirst) java.util.Collections.reverse(list);
        return obj("ledgerID", l.id, "ledgerType", str(l.program, "programType"), "currency", l.currency, "transactions", StandIn.arr(list));
    }

    private Object issueCashCard(StandIn.Call c) {
        Accounts.User u = c.user();
        if (!u.id.equals(str(c.body, "userID"))) throw new Fail("InvalidUserException", "userID is not the caller");
        boolean invited = false;
        for (JsonElement code : s.settings.getAsJsonArray("inviteCodes")) invited |= code.getAsString().equals(str(c.body, "inviteCode"));
        if (!invited) throw new Fail("InvalidInviteCodeException", "invite code not recognised");
        Wallet w = wallet(u);
        for (JsonElement p : w.programs) if ("CASH".equals(str(p.getAsJsonObject(), "programType"))) return null;
        String superCard = w.superCards.size() > 0 ? str(w.superCards.get(0).getAsJsonObject(), "cardID") : null;
        addProgram(w, obj("cardProgramID", "cp-cash-" + u.id, "cardID", "card-cash-" + u.id, "superCardID", superCard,
                "productType", "Cash", "programType", "CASH", "name", "Cash", "ifi", w.primaryIfi, "balance", 0));
        s.push(u.id, "wallet.RefreshWallet", obj("walletID", w.id));
        return null;
    }

    // ---- auto-authorization ----

    private Object addRule(StandIn.Call c) throws Exception {
        Wallet w = own(c);
        if (w.autoAuthCertificate == null) throw new Fail("AutoAuthorizationNotSetUpException", "setupAutoAuthorization first");
        JsonObject params = c.body.getAsJsonObject("ruleParams");
        String ruleId = "rule-" + StandIn.uuid();
        if ("TOTP".equals(str(c.body, "ruleType"))) {
            KeyPair kp = StandIn.ecKeyPair();
            byte[] shared = StandIn.ecdh(kp.getPrivate(), need(params, "base64EncodedPublicKey"));
            w.totpSecret = StandIn.random(20);
            return obj("ruleID", ruleId, "ruleParams", obj("secret", b64(StandIn.aesCtr(shared, new byte[16], w.totpSecret)),
                    "base64EncodedPublicKey", b64(kp.getPublic().getEncoded())));
        }
        if ("GEO_OTP".equals(str(c.body, "ruleType"))) {
            return obj("ruleID", ruleId, "ruleParams", obj("geoCode", StandIn.digits(6),
                    "expiresAt", String.valueOf(s.now() + num(params, "expireInSecs", 300) * 1000)));
        }
        throw new Fail("InvalidRuleTypeException", "ruleType must be TOTP or GEO_OTP");
    }

    /** Checks headers["credentials.user.auth.hmac"] = base64(HMAC-SHA256(wallet secret, message)). */
    void checkHmac(Accounts.User u, JsonObject request, String message) throws Exception {
        Wallet w = wallet(u);
        String given = str(request.getAsJsonObject("headers"), "credentials.user.auth.hmac");
        if (w.totpSecret == null) throw new Fail("AutoAuthorizationNotSetUpException", "wallet has no auto-authorization secret");
        if (given == null || !MessageDigest.isEqual(StandIn.unb64(given), StandIn.hmac(w.totpSecret, message))) {
            throw new Fail("InvalidAuthorizationException", "payment HMAC does not match");
        }
    }

    /**
     * Checks a one-time code as the app makes it (TotpGenerator): a four-digit HOTP (HMAC-SHA1 of the wallet secret,
     * RFC 4226) over "window + session + window" (the session's jid before its '/', the window the time rounded down to
     * two minutes), then five check digits; the code of the current window or the one before or after is taken.
     */
    void checkTotp(Accounts.User u, String sessionJid, String code) throws Exception {
        Wallet w = wallet(u);
        if (w.totpSecret == null) throw new Fail("AutoAuthorizationNotSetUpException", "wallet has no auto-authorization secret");
        String session = sessionJid == null || sessionJid.indexOf('/') < 0 ? "" : sessionJid.substring(0, sessionJid.indexOf('/'));
        long step = 120_000L, now = s.now() - s.now() % step;
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
        mac.init(new javax.crypto.spec.SecretKeySpec(w.totpSecret, "RAW"));
        for (long t = now - step; t <= now + step; t += step) {
            byte[] h = mac.doFinal((t + session + t).getBytes(StandardCharsets.UTF_8));
            int o = h[h.length - 1] & 0x0f;
            String hotp = String.format("%04d", (((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff)) % 10000);
            StringBuilder expected = new StringBuilder(hotp);
            for (int i = 0; i < 5; i++) expected.append((20 - (hotp.charAt(i % 4) - '0')) % 10);
            if (expected.toString().equals(code)) return;
        }
        throw new Fail("InvalidOtp", "the one-time code does not match", 400);
    }

    // ---- cards over HTTP ----

    /** The user whose session resource signed the payload (its headers.signatoryJID, at any depth). */
    Accounts.User signer(JsonObject payload) {
        JsonElement headers = StandIn.find(payload, "headers");
        JsonObject h = headers != null && headers.isJsonObject() ? headers.getAsJsonObject() : null;
        String jid = str(h, "signatoryJID");
        Accounts.Resource r = jid == null ? null : s.accounts.resources.get(jid);
        if (r == null || str(h, "signature") == null) throw new Fail("Unauthorized", "payload is not signed by a known session", 401);
        return r.user;
    }

    private Object superCards(StandIn.Req r) throws Exception {
        JsonObject req = r.json();
        Accounts.User u = signer(req);
        if (!u.id.equals(str(req, "userID"))) throw new Fail("Forbidden", "userID is not the signer", 403);
        KeyPair kp = StandIn.ecKeyPair();
        byte[] shared = StandIn.ecdh(kp.getPrivate(), need(req, "clientPubKey"));
        JsonArray data = new JsonArray();
        for (JsonElement e : wallet(u).superCards) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "pan") == null) continue;
            byte[] iv = StandIn.random(16);
            JsonObject plain = obj("cardID", str(c, "cardID"), "pan", str(c, "pan"), "isVirtual", !(c.has("isPhysical") && c.get("isPhysical").getAsBoolean()),
                    "cvv", str(c, "cvv"), "validFrom", str(c, "validFrom"), "expiry", str(c, "expiry"));
            data.add(obj("cardData", b64(StandIn.aesCtr(shared, iv, plain.toString().getBytes(StandardCharsets.UTF_8))), "iv", b64(iv)));
        }
        return obj("data", data, "serverPubKey", b64(kp.getPublic().getEncoded()));
    }

    private static boolean panMatches(JsonObject card, String panHash) throws Exception {
        String pan = str(card, "pan");
        if (pan == null) return panHash.equals(str(card, "panHash"));
        byte[] sha = MessageDigest.getInstance("SHA-256").digest(pan.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : sha) hex.append(String.format("%02x", b));
        // the app sends its card digest: SHA-256 of the PAN followed by the CVV, in Base64
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((pan + str(card, "cvv")).getBytes(StandardCharsets.UTF_8));
        return panHash.equals(pan) || panHash.equalsIgnoreCase(hex.toString()) || panHash.equals(b64(sha)) || panHash.equals(b64(digest));
    }

    /** Card attributes for a saved card: spends one of its tokens (serverKeyID with clientKey). */
    private Object cardAttributes(StandIn.Req r) {
        JsonObject t = tokens.get(String.valueOf(r.q("serverKeyID")));
        if (t == null || !str(t, "kc").equals(r.q("clientKey")) || !str(t, "cardID").equals(r.q("serverCipherID"))) {
            throw new Fail("InvalidTokenException", "unknown card token", 403);
        }
        tokens.remove(r.q("serverKeyID"));
        for (Wallet w : wallets.values()) for (JsonElement e : w.shadowCards) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "cardID").equals(r.q("serverCipherID"))) {
                boolean enabled = "ENABLED".equals(str(c, "cardState"));
                return obj("isAllowed", enabled, "errorDesc", enabled ? null : "card is " + str(c, "cardState"), "issuerName", str(c, "issuer"),
                        "cardBrandDesc", str(c, "brand"), "cardTypeDesc", str(c, "type"));
            }
        }
        throw new Fail("CardNotFoundException", "no saved card " + r.q("serverCipherID"), 404);
    }

    private JsonArray issueTokens(String cardId, int count) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.max(0, Math.min(count, 20)); i++) {
            String tid = "tid-" + StandIn.uuid(), kc = b64(StandIn.random(16));
            tokens.put(tid, obj("kc", kc, "cardID", cardId));
            list.add(obj("kc", kc, "tid", tid));
        }
        return list;
    }

    private boolean isOwnTag(Wallet w, String tagId) {
        for (JsonElement t : w.tags) if (tagId.equals(str(t.getAsJsonObject(), "tagID"))) return true;
        return false;
    }

    private JsonObject ownTag(StandIn.Req r) {
        String auth = String.valueOf(r.header("authorization")).replaceFirst("^Bearer ", "");
        Wallet w = wallet(s.accounts.byToken(auth));
        for (JsonElement t : w.tags) if (r.m.group(2).equals(str(t.getAsJsonObject(), "tagID"))) return t.getAsJsonObject();
        throw new Fail("TagNotFoundException", "no tag " + r.m.group(2) + " in the wallet", 404);
    }

    /** A token's time as the card service writes it ("Dec 17, 2026 10:15:00 AM", UTC); seeded tokens were saved a day ago. */
    static String vaultTime(long t) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("MMM d, yyyy h:mm:ss a", java.util.Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date(t));
    }

    private JsonObject ownCard(StandIn.Req r, String key, String value) {
        for (JsonElement c : wallet(s.accounts.byToken(r.header("X-Zeta-AuthToken"))).superCards) {
            if (value != null && (value.equals(str(c.getAsJsonObject(), key)) || value.equals(str(c.getAsJsonObject(), "cardID")))) return c.getAsJsonObject();
        }
        throw new Fail("CardNotFoundException", "no card " + value, 404);
    }

    private JsonObject ownCardByPan(StandIn.Req r, String pan) {
        return ownCard(r, "pan", pan.replaceAll("\\s", ""));
    }

    private JsonObject savedEntry(Accounts.User u, String key, String id) {
        for (JsonElement c : wallet(u).superCards) for (JsonElement e : c.getAsJsonObject().getAsJsonArray("saved")) {
            if (id.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        throw new Fail("NotFound", "no saved entry " + id, 404);
    }
}
