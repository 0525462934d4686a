/*
 * Stand-in server, payments: payments between users and merchants (settings.json) that move ledger
 * balances and push "Receipt" to both sides, payment requests delivered to the payer through its
 * user_triggers collection, QR and channel payments checked against the wallet's auto-authorization
 * HMAC, bill claims, vending-machine charges, and the outside parties as plain stand-ins: a merchant
 * terminal starting card / swipe charges (approved with the app's one-time code) or asking a user to pay,
 * and the card gateway and bank OTP pages that add money to a wallet.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static standin.StandIn.Fail;
import static standin.StandIn.find;
import static standin.StandIn.findMoney;
import static standin.StandIn.findStr;
import static standin.StandIn.need;
import static standin.StandIn.num;
import static standin.StandIn.obj;
import static standin.StandIn.str;

final class Payments {

    private final StandIn s;
    private final List<JsonObject> merchants = new ArrayList<>();
    final Map<String, JsonObject> payments = new HashMap<>();
    private final Map<String, JsonObject> requests = new HashMap<>();
    private final Map<String, JsonObject> pending = new HashMap<>();
    final List<JsonObject> claims = new ArrayList<>();
    private final List<JsonObject> curations = new ArrayList<>();
    private long paymentCount;

    Payments(StandIn s) {
        this.s = s;
        for (JsonElement m : s.settings.getAsJsonArray("merchants")) merchants.add(m.getAsJsonObject());
    }

    /** A merchant by counter address, QR text, UPI id (also inside a upi:// link), business or store id. */
    JsonObject merchant(String a) {
        if (a == null) return null;
        String vpa = a.startsWith("upi://") && a.contains("pa=") ? a.replaceFirst(".*[?&]pa=([^&]*).*", "$1") : null;
        for (JsonObject m : merchants) {
            for (String k : new String[]{"counterAddress", "qr", "vpa", "businessID", "storeID", "shopID"}) {
                String v = str(m, k);
                if (v != null && (v.equals(a) || v.equals(vpa) || k.equals("businessID") && a.equals(v + "@business.service.example"))) return m;
            }
        }
        return null;
    }

    void register() {
        String p = "payment.zeta.in";
        s.door(p, "1.0", "initiatePayment", this::initiatePayment);
        s.door(p, "1.0", "requestPayment", this::requestPayment);
        s.door(p, "1.0", "requestPushPayment", this::pushPayment);
        s.door("zetamerchant.zeta.in", "1.0", "userRequestPayment", this::pushPayment);
        s.door(p, "1.0", "getPaymentInfo", c -> {
            JsonObject info = payments.get(String.valueOf(findStr(c.body, "paymentID", "receiptID", "transactionCode")));
            if (info == null || !involves(info, c.user())) throw new Fail("PaymentNotFoundException", "no such payment");
            return info;
        });
        s.door(p, "1.0", "denyPayment", c -> {
            JsonObject r = requests.get(need(c.body, "paymentRequestID"));
            if (r == null || !c.user().id.equals(str(r, "payerID"))) throw new Fail("PaymentRequestNotFoundException", "no such payment request");
            if (!"PENDING".equals(str(r, "state"))) throw new Fail("PaymentRequestClosedException", "request is " + str(r, "state"));
            r.addProperty("state", "DECLINED");
            s.content.delete("user_triggers." + c.user().id, str(r, "paymentRequestID"));
            return null;
        });
        s.door("payment-channels.zeta.in", "1.0", "doBharatQRPayment", this::qrPayment);
        s.door("business.zeta.in", "1.0", "getCounterForBharatQR", c -> {
            JsonObject m = merchant(need(c.body, "qr"));
            if (m == null) throw new Fail("MerchantNotFoundException", "QR code names no known counter");
            return obj("businessID", str(m, "businessID"), "storeID", str(m, "storeID"), "counterID", str(m, "counterID"), "ifi", str(m, "ifi"));
        });
        s.door("zetamerchant.zeta.in", "1.0", "curateMerchant", c -> {
            c.user();
            JsonObject m = merchant(findStr(c.body, "storeID", "mID", "bID"));
            if (m != null && str(c.body, "editedStoreDisplayName") != null) m.addProperty("name", str(c.body, "editedStoreDisplayName"));
            curations.add(c.body);
            return null;
        });
        s.door("biller.example", "0.1", "uploadBillV2", c -> {
            Accounts.User u = s.wallets.signer(c.body);
            if (u != c.user()) throw new Fail("InvalidSignatureException", "bill is not signed by the caller");
            JsonObject program = s.wallets.program(s.wallets.wallet(u), need(c.body, "cardProgramId"));
            JsonObject value = findMoney(c.body.get("value"));
            if (value == null || num(value, "amount", 0) <= 0) throw new Fail("InvalidAmountException", "bill amount must be positive");
            JsonElement bills = c.body.get("billUrls");
            if (bills == null || !bills.isJsonArray() || bills.getAsJsonArray().size() == 0) throw new Fail("InvalidRequestException", "billUrls are required");
            claims.add(obj("claimID", "claim-" + (claims.size() + 1), "userID", u.id, "cardProgramID", str(program, "cardProgramID"),
                    "value", value, "billUrls", bills, "state", "SUBMITTED", "time", s.now()));
            return null;
        });

        s.http("POST", "v2\\.0/zeta/transactions/chargeWithAuth", this::vendingCharge);
        s.http("POST", "merchant/charge", this::merchantCharge);
        s.http("POST", "merchant/request", this::merchantRequest);
        s.http("POST", "submitOTP", r -> completeCharge(r, "transactionId"));
        s.http("POST", "authViaSwipe", r -> completeCharge(r, "paymentRequestID"));
        s.http("POST", "sc/v1/pay", r -> gatewayStart(r, r.json(), false));
        s.http("POST", "sc/v1/webPay", r -> gatewayStart(r, null, true));
        s.http("GET", "sc/v1/webPay", r -> gatewayStart(r, null, true));
        s.http("GET", "sc/v1/confirm", this::gatewayConfirm);
        s.http("GET", "shadowcard/payment(Success|Failed)", r -> StandIn.Reply.html("Payment " + r.m.group(1).toLowerCase(), "<p>Return to the app.</p>"));
    }

    // ---- payments ----

    /**
     * Pays amount from the payer's card program to paymentTo (a user's default card program or a
     * merchant), stores the payment under its id, receipt id and transaction code, and pushes the
     * receipt to the payer and to a payee user.
     */
    JsonObject pay(Accounts.User payer, Wallets.Ledger from, String paymentTo, JsonObject money, String paymentId,
                   String paymentRequestId, String towards, JsonObject attributes) {
        if (money == null) throw new Fail("InvalidAmountException", "a value {currency, amount} is required");
        if (!s.wallets.currency.equals(str(money, "currency"))) throw new Fail("InvalidCurrencyException", "currency must be " + s.wallets.currency);
        if (paymentId != null && payments.containsKey(paymentId)) {
            JsonObject done = payments.get(paymentId);
            if (!involves(done, payer)) throw new Fail("DuplicatePaymentException", "payment id " + paymentId + " is taken");
            return done.getAsJsonObject("paymentReceipt");
        }
        Accounts.User payeeUser = s.accounts.byAddress(paymentTo, false);
        JsonObject merchant = payeeUser == null ? merchant(paymentTo) : null;
        Wallets.Ledger to;
        if (payeeUser != null) to = s.wallets.ledgerOf(s.wallets.defaultProgram(s.wallets.wallet(payeeUser), null));
        else if (merchant != null) to = s.wallets.external("merchant-" + str(merchant, "businessID"));
        else throw new Fail("InvalidPayeeException", "no account at " + paymentTo);
        if (merchant != null) to.name = str(merchant, "name");
        long amount = num(money, "amount", 0);
        String txn = s.wallets.transfer(from, to, amount, towards, attributes);
        String time = iso(s.now());
        JsonObject payee = payeeUser != null ? party(payeeUser) : obj("name", str(merchant, "name"), "type", "MERCHANT",
                "resourceID", str(merchant, "counterAddress"), "shopID", str(merchant, "storeID"), "imageURL", s.httpBase + "img/merchant.png");
        JsonObject receipt = obj("receiptID", "rcpt-" + StandIn.uuid(), "paymentID", paymentId == null ? StandIn.uuid() : paymentId,
                "paymentRequestID", paymentRequestId, "receiptType", "PAYMENT", "transactionCode", txn, "transactionHash", txn.hashCode(),
                "value", obj("currency", str(money, "currency"), "amount", String.valueOf(amount)), "payerInfo", party(payer), "payeeInfo", payee,
                "paymentFrom", payer.jid(), "paymentTo", paymentTo, "time", time, "towards", towards,
                "attributes", attributes == null ? new JsonObject() : attributes);
        JsonArray debits = new JsonArray(), credits = new JsonArray();
        debits.add(obj("ledgerID", from.id, "amount", amount));
        credits.add(obj("ledgerID", to.id, "amount", amount));
        receipt.add("debits", debits);
        receipt.add("credits", credits);
        JsonObject info = obj("id", ++paymentCount, "state", "PAYMENT_EFFECTED", "stateTransitions",
                obj("PAYMENT_REQUESTED", s.now(), "PAYMENT_EFFECTED", s.now()), "attributes", receipt.get("attributes"),
                "paymentReceipt", receipt, "payee", payee, "payerID", payer.id, "payeeID", payeeUser == null ? null : payeeUser.id);
        JsonObject authorization = receipt.deepCopy(); // the payer's authorization, beside the payment's receipt
        authorization.addProperty("receiptType", "AUTHORIZATION");
        info.add("authorizationReceipt", authorization);
        for (String k : new String[]{"paymentID", "receiptID", "transactionCode"}) payments.put(str(receipt, k), info);
        s.push(payer.id, "Receipt", withRole(receipt, "payer"));
        if (payeeUser != null) s.push(payeeUser.id, "Receipt", withRole(receipt, "payee"));
        return receipt;
    }

    private static JsonObject withRole(JsonObject receipt, String role) {
        JsonObject r = receipt.deepCopy();
        r.add("headers", obj("receiver-role", role));
        return r;
    }

    private JsonObject party(Accounts.User u) {
        return obj("userID", u.id, "resourceID", u.jid(), "name", u.name().trim(), "mobileNumber", u.phone, "emails", u.email,
                "corpID", u.corpId, "type", "ZETA_INDIVIDUAL", "imageURL", s.httpBase + "img/profile-" + u.id + ".png");
    }

    private static boolean involves(JsonObject info, Accounts.User u) {
        return u.id.equals(str(info, "payerID")) || u.id.equals(str(info, "payeeID"));
    }

    static String iso(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }

    /** The ledger named by the request's authorizations (cardProgramID / debitLedgerID), else the default one. */
    private Wallets.Ledger debitLedger(Accounts.User u, JsonElement request, Long ifi) {
        Wallets.Wallet w = s.wallets.wallet(u);
        String ledgerId = findStr(request, "debitLedgerID");
        if (ledgerId != null) {
            Wallets.Ledger l = s.wallets.ledgers.get(ledgerId);
            for (JsonElement p : w.programs) if (l == null && ledgerId.equals(str(p.getAsJsonObject(), "cardID"))) l = s.wallets.ledgerOf(p.getAsJsonObject()); // a card's id names its ledger
            if (l == null || l.owner != u) throw new Fail("LedgerNotFoundException", "no ledger " + ledgerId);
            return l;
        }
        String program = findStr(request, "cardProgramID", "cardProgramId");
        return s.wallets.ledgerOf(program != null ? s.wallets.program(w, program) : s.wallets.defaultProgram(w, ifi));
    }

    private static Long ifi(JsonObject body) {
        String ifi = findStr(body, "ifi", "zeta.ifi");
        return ifi == null || ifi.isBlank() ? null : Long.parseLong(ifi);
    }

    private Object initiatePayment(StandIn.Call c) {
        Accounts.User u = c.user();
        long validUntil = num(c.body, "validUntil", 0);
        if (validUntil > 0 && validUntil < s.now()) throw new Fail("PaymentExpiredException", "payment is past validUntil");
        String requestId = str(c.body, "paymentRequestID");
        JsonObject request = requestId == null ? null : requests.get(requestId);
        JsonObject money = findMoney(c.body.get("value"));
        if (request != null) {
            if (!u.id.equals(str(request, "payerID")) || !"PENDING".equals(str(request, "state"))) {
                throw new Fail("PaymentRequestClosedException", "request " + requestId + " is not open for this payer");
            }
            if (money == null || num(money, "amount", 0) != num(request.getAsJsonObject("value"), "amount", -1)) {
                throw new Fail("InvalidAmountException", "amount differs from the request");
            }
        }
        JsonObject receipt = pay(u, debitLedger(u, c.body.get("authorizations"), ifi(c.body)), need(c.body, "paymentTo"), money,
                need(c.body, "paymentID"), requestId, str(c.body, "towards"), attributes(c.body));
        if (request != null) {
            request.addProperty("state", "PAID");
            s.content.delete("user_triggers." + u.id, requestId);
        }
        return receipt;
    }

    private static JsonObject attributes(JsonObject body) {
        JsonElement a = body.get("attributes");
        return a != null && a.isJsonObject() ? a.getAsJsonObject() : new JsonObject();
    }

    /**
     * A request for money: a bank top-up with shouldAutoCapture (zeta.bank.businessID) is captured at
     * once into the caller's card program; otherwise the payer named by "to" is asked through its
     * user_triggers collection (wallet.PaymentNotification) and pays later with initiatePayment.
     */
    private Object requestPayment(StandIn.Call c) {
        Accounts.User u = c.user();
        JsonObject attrs = attributes(c.body);
        JsonObject money = findMoney(find(c.body, "values", "paymentValueList", "paymentValues", "value"));
        String requestId = findStr(c.body, "paymentRequestID", "paymentRequestId");
        if (requestId == null) throw new Fail("InvalidRequestException", "paymentRequestID is required");
        String bank = str(attrs, "zeta.bank.businessID");
        if (bank != null && "true".equals(str(attrs, "shouldAutoCapture"))) {
            Wallets.Wallet w = s.wallets.wallet(u);
            String program = str(attrs, "zeta.bank.cardProgramID");
            Wallets.Ledger bankLedger = s.wallets.external("bank-" + bank);
            JsonObject target = program != null ? s.wallets.program(w, program) : s.wallets.defaultProgram(w, null);
            return payInto(u, bankLedger, target, money, requestId, str(c.body, "towards"), attrs);
        }
        Accounts.User payer = s.accounts.byAddress(findStr(c.body, "requestTo", "to", "payer"), false);
        if (payer == null || payer == u) throw new Fail("InvalidPayerException", "the request must name another user to pay");
        if (money == null || num(money, "amount", 0) <= 0) throw new Fail("InvalidAmountException", "a positive value is required");
        JsonObject request = c.body.deepCopy();
        request.addProperty("requestFrom", u.jid());
        request.addProperty("paymentRequestID", requestId);
        JsonObject record = obj("paymentRequestID", requestId, "payerID", payer.id, "requesterID", u.id, "value", money, "state", "PENDING");
        requests.put(requestId, record);
        s.content.put("user_triggers." + payer.id, requestId, obj("actionType", "wallet.PaymentNotification", "payload",
                obj("paymentRequest", request, "suggestions", new JsonArray(), "attributes", obj("state", "PENDING"))).toString());
        return obj("receiptType", "AUTHORIZATION", "receiptID", "rcpt-" + StandIn.uuid(), "paymentRequestID", requestId,
                "value", obj("currency", str(money, "currency"), "amount", String.valueOf(num(money, "amount", 0))),
                "paymentFrom", payer.jid(), "paymentTo", u.jid(), "time", iso(s.now()), "towards", str(c.body, "towards"));
    }

    /** Credits the user's card program from an outside ledger (bank, gateway). */
    private JsonObject payInto(Accounts.User u, Wallets.Ledger from, JsonObject program, JsonObject money, String paymentId,
                               String towards, JsonObject attrs) {
        if (money == null) throw new Fail("InvalidAmountException", "a value {currency, amount} is required");
        if (paymentId != null && payments.containsKey(paymentId)) {
            JsonObject done = payments.get(paymentId);
            if (!involves(done, u)) throw new Fail("DuplicatePaymentException", "payment id " + paymentId + " is taken");
            return done.getAsJsonObject("paymentReceipt");
        }
        String txn = s.wallets.transfer(from, s.wallets.ledgerOf(program), num(money, "amount", 0), towards, attrs);
        JsonObject receipt = obj("receiptID", "rcpt-" + StandIn.uuid(), "paymentID", paymentId, "receiptType", "PAYMENT",
                "transactionCode", txn, "value", obj("currency", str(money, "currency"), "amount", String.valueOf(num(money, "amount", 0))),
                "payeeInfo", party(u), "payerInfo", obj("name", from.id, "type", "EXTERNAL"), "paymentFrom", from.id,
                "paymentTo", u.jid(), "time", iso(s.now()), "towards", towards, "attributes", attrs);
        JsonObject info = obj("id", ++paymentCount, "state", "PAYMENT_EFFECTED", "stateTransitions", obj("PAYMENT_EFFECTED", s.now()),
                "attributes", attrs, "paymentReceipt", receipt, "payee", party(u), "payeeID", u.id);
        for (String k : new String[]{"paymentID", "receiptID", "transactionCode"}) if (str(receipt, k) != null) payments.put(str(receipt, k), info);
        s.push(u.id, "Receipt", withRole(receipt, "payee"));
        return receipt;
    }

    private Object pushPayment(StandIn.Call c) {
        Accounts.User u = c.user();
        long dueBy = num(c.body, "dueBy", 0);
        if (dueBy > 0 && dueBy < s.now()) throw new Fail("PaymentExpiredException", "payment is past dueBy");
        JsonObject money = findMoney(find(c.body, "values", "paymentValueList", "paymentValues", "value"));
        String to = findStr(c.body, "paymentTo", "creditAddress");
        return pay(u, debitLedger(u, c.body.get("authorizations"), ifi(c.body)), to, money,
                findStr(c.body, "paymentRequestID", "paymentRequestId"), null, findStr(c.body, "towards", "towardsDesc"), attributes(c.body));
    }

    /** Bharat QR / channel payment; its HMAC over paymentID|paymentTo|dueBy|amount must use the wallet secret. */
    private Object qrPayment(StandIn.Call c) throws Exception {
        Accounts.User u = c.user();
        JsonObject attrs = attributes(c.body);
        String paymentId = need(c.body, "paymentID");
        String to = str(c.body, "paymentTo") != null ? str(c.body, "paymentTo") : str(attrs, "paymentTo");
        long dueBy = c.body.has("dueBy") ? num(c.body, "dueBy", 0) : num(attrs, "validUntil", 0);
        JsonObject money = findMoney(c.body.get("value"));
        if (money == null) throw new Fail("InvalidAmountException", "value is required");
        s.wallets.checkHmac(u, c.body, paymentId + "|" + to + "|" + dueBy + "|" + num(money, "amount", 0));
        if (dueBy > 0 && dueBy < s.now()) throw new Fail("PaymentExpiredException", "payment is past its validity");
        JsonObject m = merchant(str(c.body, "qrCode"));
        JsonObject receipt = pay(u, debitLedger(u, c.body, ifi(c.body)), m != null ? str(m, "counterAddress") : to, money, paymentId, null,
                str(c.body, "remarks"), attrs);
        // a UPI push out to a bank is pending until the bank settles it
        return obj("status", "UPI_PUSH_OUT".equals(str(attrs, "bankTransfer.mode")) ? "PENDING" : "SUCCESS", "receiptID", str(receipt, "receiptID"));
    }

    // ---- vending machines, merchant terminals (charges approved with the app's code, payment requests) ----

    private Object vendingCharge(StandIn.Req r) {
        if (!s.settings.get("bifrostApiKey").getAsString().equals(r.header("apiKey"))) throw new Fail("Unauthorized", "bad apiKey", 401);
        JsonObject req = r.json();
        JsonObject auth = req.getAsJsonObject("authorization");
        if (auth == null) throw new Fail("BadRequest", "authorization is required", 400);
        Accounts.User u = s.wallets.signer(auth);
        if (num(auth, "validUntil", Long.MAX_VALUE) < s.now()) throw new Fail("AuthorizationExpired", "authorization has expired", 400);
        JsonObject amount = auth.getAsJsonObject("request").getAsJsonObject("amount");
        JsonObject merchantInfo = req.getAsJsonObject("merchantInfo");
        JsonObject m = merchant(str(merchantInfo, "mid"));
        if (m == null) throw new Fail("MerchantNotFound", "unknown merchant " + str(merchantInfo, "mid"), 404);
        JsonObject money = obj("currency", str(amount, "currency"), "amount", Math.round(Double.parseDouble(need(amount, "value")) * 100));
        JsonObject receipt = pay(u, debitLedger(u, null, ifi(auth)), str(m, "counterAddress"), money, str(req, "requestId"), null,
                "Vending machine", attributes(req));
        return obj("transactionState", "AUTHORIZED", "transactionID", str(receipt, "transactionCode"));
    }

    /**
     * Merchant terminal side: starts a card (ACS) or swipe (PWZ) charge that the user approves with the one-time
     * code the app computes from the wallet's auto-authorization secret (Wallets.checkTotp).
     */
    private Object merchantCharge(StandIn.Req r) {
        JsonObject req = r.json();
        Accounts.User u = s.accounts.byAddress(need(req, "userID"), true);
        JsonObject m = merchant(need(req, "merchantID"));
        if (m == null) throw new Fail("MerchantNotFound", "unknown merchant", 404);
        String id = "chg-" + StandIn.uuid();
        JsonObject money = obj("currency", s.wallets.currency, "amount", String.valueOf(num(req, "amount", 0)));
        pending.put(id, obj("id", id, "userID", u.id, "merchant", str(m, "counterAddress"), "value", money, "state", "PENDING"));
        if ("acs".equals(str(req, "via"))) {
            JsonObject card = s.wallets.wallet(u).superCards.get(0).getAsJsonObject();
            s.push(u.id, "acsRequestOTP", obj("transactionId", id, "maskedPan", str(card, "maskedPan"), "value", money,
                    "merchantName", str(m, "name"), "cardNetwork", str(req, "network")));
        } else {
            s.push(u.id, "PwzSwipeToPayPayload", obj("paymentRequestID", id, "value", money, "merchantName", str(m, "name"),
                    "merchantID", str(m, "businessID")));
        }
        return obj("id", id, "state", "PENDING");
    }

    /**
     * A shop asks the user for a payment: the request reaches the app as the server's user trigger
     * (wallet.PaymentNotification, with the user's cash card suggested), and the user pays it (initiatePayment) or
     * closes it (denyPayment); where that card's balance is short, the trigger is wallet.InsufficientBalance instead.
     */
    private Object merchantRequest(StandIn.Req r) {
        JsonObject req = r.json();
        Accounts.User u = s.accounts.byAddress(need(req, "userID"), true);
        JsonObject m = merchant(need(req, "merchantID"));
        if (m == null) throw new Fail("MerchantNotFound", "unknown merchant", 404);
        if (num(req, "amount", 0) <= 0) throw new Fail("InvalidAmount", "a positive amount is required", 400);
        String id = "req-" + StandIn.uuid();
        JsonObject money = obj("currency", s.wallets.currency, "amount", String.valueOf(num(req, "amount", 0)));
        JsonObject cash = s.wallets.defaultProgram(s.wallets.wallet(u), null);
        JsonArray values = new JsonArray(), suggestions = new JsonArray();
        values.add(money);
        suggestions.add(obj("cardID", str(cash, "cardID"), "productType", str(cash, "productType"), "value", money, "allowedValue", money));
        JsonObject request = obj("paymentRequestID", id, "requestFrom", str(m, "counterAddress"), "requestTo", u.jid(), "payeeName", str(m, "name"),
                "paymentValueList", values, "dueBy", s.now() + 15 * 60 * 1000, "towards", str(req, "towards"),
                "attributes", obj("zeta.store-name", str(m, "name"), "zeta.store-region", str(m, "city")));
        requests.put(id, obj("paymentRequestID", id, "payerID", u.id, "requesterID", str(m, "businessID"), "value", money, "state", "PENDING"));
        boolean isShort = s.wallets.ledgerOf(cash).balance < num(req, "amount", 0);
        s.content.put("user_triggers." + u.id, id, obj("actionType", isShort ? "wallet.InsufficientBalance" : "wallet.PaymentNotification", "payload",
                obj("paymentRequest", request, "suggestions", suggestions, "attributes", obj("state", "PENDING"))).toString());
        return obj("paymentRequestID", id, "state", "PENDING");
    }

    private Object completeCharge(StandIn.Req r, String idKey) throws Exception {
        JsonObject req = r.json();
        Accounts.User u = s.wallets.signer(req);
        JsonObject charge = pending.get(need(req, idKey));
        if (charge == null || !u.id.equals(str(charge, "userID")) || !"PENDING".equals(str(charge, "state"))) {
            throw new Fail("TransactionNotFound", "no pending charge " + str(req, idKey), 404);
        }
        s.wallets.checkTotp(u, findStr(req, "signatoryJID"), str(req, "otp"));
        pay(u, debitLedger(u, null, null), str(charge, "merchant"), charge.getAsJsonObject("value"), str(charge, "id"), null,
                "Card payment", new JsonObject());
        charge.addProperty("state", "DONE");
        return obj("status", "SUCCESS");
    }

    // ---- card gateway and bank pages (adding money) ----

    private Object gatewayStart(StandIn.Req r, JsonObject body, boolean web) {
        Accounts.User u;
        long amount;
        if (web) {
            u = s.accounts.byAddress(r.q("userID"), true);
            amount = Math.round(Double.parseDouble(String.valueOf(r.q("amount"))) * 100);
        } else {
            u = s.wallets.signer(body);
            String credit = findStr(body, "sellerCreditAddress", "creditAddress", "paymentTo");
            Accounts.User target = s.accounts.byAddress(credit, false);
            if (target != null) u = target;
            JsonObject money = findMoney(body);
            amount = money == null ? 0 : num(money, "amount", 0);
        }
        if (amount <= 0) return gatewayFail(web, "InvalidAmount", "amount must be positive");
        String id = "gw-" + StandIn.uuid(), otp = StandIn.digits(6);
        pending.put(id, obj("id", id, "userID", u.id, "amount", amount, "otp", otp, "web", web, "state", "PENDING", "tries", 0));
        System.out.println("[stand-in] SMS to " + u.phone + ": bank OTP " + otp);
        return StandIn.Reply.html("Bank verification", "<p>Pay " + s.wallets.currency + " " + String.format("%.2f", amount / 100.0)
                + " into the wallet of " + StandIn.esc(u.name()) + ".</p><p>Enter the one-time password sent to your phone (stand-in bank: it is "
                + otp + ").</p>"
                + "<form action=\"confirm\" method=\"get\"><input type=\"hidden\" name=\"id\" value=\"" + id + "\">"
                + "<input name=\"otp\" inputmode=\"numeric\"> <button type=\"submit\">Confirm</button></form>" + BANK_SCRIPT);
    }

    /** The page's hooks for the app's PowerAdd sheet (the poweradd.bank_scripts item "standinBank" calls them). */
    private static final String BANK_SCRIPT = "<script>var standinBank = {init: function () { if (window.PowerAdd) PowerAdd.enterOtp('{}'); },"
            + " otp: function (o) { var f = document.forms[0]; f.otp.value = o; f.submit(); }};</script>";

    private Object gatewayConfirm(StandIn.Req r) {
        JsonObject p = pending.get(String.valueOf(r.q("id")));
        if (p == null || !"PENDING".equals(str(p, "state"))) throw new Fail("NotFound", "no pending payment", 404);
        boolean web = p.get("web").getAsBoolean();
        if (!str(p, "otp").equals(r.q("otp"))) {
            p.addProperty("tries", num(p, "tries", 0) + 1);
            if (num(p, "tries", 0) < 3) return StandIn.Reply.html("Bank verification", "<p>Wrong OTP, try again.</p>"
                    + "<form action=\"confirm\" method=\"get\"><input type=\"hidden\" name=\"id\" value=\"" + str(p, "id") + "\">"
                    + "<input name=\"otp\"> <button type=\"submit\">Confirm</button></form>" + BANK_SCRIPT);
            p.addProperty("state", "FAILED");
            return gatewayFail(web, "InvalidOtp", "too many wrong OTPs");
        }
        Accounts.User u = s.accounts.users.get(str(p, "userID"));
        JsonObject receipt = payInto(u, s.wallets.external("gateway"), s.wallets.defaultProgram(s.wallets.wallet(u), null),
                obj("currency", s.wallets.currency, "amount", num(p, "amount", 0)), str(p, "id"), "Add money", new JsonObject());
        p.addProperty("state", "DONE");
        return StandIn.Reply.redirect(web ? s.settings.get("webPortal").getAsString() + "/payment-success?" + str(receipt, "receiptID")
                : "zeta://shadowcard/paymentSuccess?" + URLEncoder.encode(receipt.toString(), StandardCharsets.UTF_8)); // the app watches for its own endpoint
    }

    private Object gatewayFail(boolean web, String type, String message) {
        String data = URLEncoder.encode(obj("type", type, "message", message).toString(), StandardCharsets.UTF_8);
        return StandIn.Reply.redirect(web ? s.settings.get("webPortal").getAsString() + "/payment-failed?" + data
                : "zeta://shadowcard/paymentFailed?" + data);
    }
}
