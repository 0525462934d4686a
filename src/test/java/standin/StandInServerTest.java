package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.zeta.apollo.collections.models.CollectionMessage;
import in.zeta.apollo.door.model.AuthInfo;
import in.zeta.apollo.door.model.Packet;
import in.zeta.apollo.door.model.RequestData;
import in.zeta.apollo.door.socket.CompressedSocket;
import in.zeta.apollo.door.socket.StringSocket;
import in.zeta.apollo.sdkauth.model.CreateResourceResponse;
import in.zeta.apollo.sdkauth.model.CreateSessionResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the stand-in server with the app's own wire classes (Packet, AuthInfo, RequestData, the
 * zlib and framed sockets, the sdk-auth models) over TLS that trusts only the stand-in's certificate.
 */
public class StandInServerTest {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static StandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.start(0, 0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void doorHandshakeAndAuth() throws Exception {
        Session asha = session("tenant-token-asha");
        try (Door door = new Door()) {
            door.send(Packet.ofStart(JsonParser.parseString("{\"uaInfo\":{\"os\":\"Android\"}}")));
            door.send(Packet.PING);
            assertEquals(Packet.PacketType.PONG, door.next(p -> true).type);
            door.send(Packet.TIME_SYNC);
            assertTrue(door.next(p -> p.type == Packet.PacketType.TIME_SYNC_RESPONSE).epochTime >= System.currentTimeMillis() - 60_000);

            AuthInfo ok = door.auth(new AuthInfo(asha.authData(0), null, "{}", new HashMap<>()));
            assertEquals(Packet.PacketType.AUTH_SUCCESS, door.last.type);
            assertTrue(ok.validTill > System.currentTimeMillis() / 1000);
            assertEquals("InvalidNonceException", door.auth(new AuthInfo(asha.authData(0), null, "{}", new HashMap<>())).error.type);
            assertEquals("InvalidAuthDataException", door.auth(new AuthInfo(new Session(asha.jid, new byte[32]).authData(1), null, "{}", new HashMap<>())).error.type);
            assertEquals("100001", door.request("user.service.example", "0.1", "getProfile", "{\"userJID\":\"100001@user.service.example\"}")
                    .getAsJsonObject().get("userID").getAsString());

            try (Door second = new Door()) {
                assertEquals("UnauthenticatedException", second.requestError("wallet.example", "1.2", "getWalletV3", "{}"));
                assertEquals("InvalidAuthTokenException", second.auth(new AuthInfo("100001", "forged", "{}", new HashMap<>())).error.type);
                second.auth(new AuthInfo("100001", ok.authToken, "{}", new HashMap<>()));
                assertEquals(Packet.PacketType.AUTH_SUCCESS, second.last.type);
            }
        }
    }

    @Test
    public void collectionChangesArePushedAndListedAsChainedDiffs() throws Exception {
        try (Door reader = Door.authenticated("tenant-token-ravi"); Door writer = Door.authenticated("tenant-token-asha")) {
            reader.request("notes@collections.zeta.in", "0.1", "subscribe", "{\"collectionID\":\"notes\",\"expireInSeconds\":60}");
            writer.request("notes@collections.zeta.in", "0.1", "setCollectionItem2", "{\"collectionID\":\"notes\",\"itemID\":\"a\",\"data\":\"{\\\"n\\\":1}\"}");
            writer.request("notes@collections.zeta.in", "0.1", "setCollectionItem2", "{\"collectionID\":\"notes\",\"itemID\":\"b\",\"data\":\"{\\\"n\\\":2}\"}");

            CollectionMessage pushed = GSON.fromJson(reader.next(p -> p.type == Packet.PacketType.MESSAGE).message.payloads
                    .get("CollectionItemDiff"), CollectionMessage.class);
            assertEquals("a", pushed.getChange().getItemID());
            assertEquals("19700101000000_000000", pushed.getPreviousVersion());

            List<JsonElement> fragments = new ArrayList<>();
            JsonObject summary = reader.request("notes@collections.zeta.in", "0.1", "getCollectionDiffFragmented",
                    "{\"collectionVersion\":\"" + pushed.getCurrentVersion() + "\",\"limit\":50}", fragments).getAsJsonObject();
            assertEquals(1, summary.get("numPackets").getAsInt());
            CollectionMessage diff = GSON.fromJson(fragments.get(0), CollectionMessage.class);
            assertEquals("b", diff.getChange().getItemID());
            assertEquals(pushed.getCurrentVersion(), diff.getPreviousVersion());
            assertEquals(diff.getCurrentVersion(), summary.get("collectionVersion").getAsString());
            assertEquals("ItemVersionMismatchException", writer.requestError("notes@collections.zeta.in", "0.1", "setCollectionItems",
                    "{\"collectionID\":\"notes\",\"items\":{\"a\":{\"previousItemVersion\":\"19700101000000_000000\",\"itemData\":\"{}\"}}}"));
        }
    }

    @Test
    public void paymentMovesBalancesListsTheTransactionAndPushesReceipts() throws Exception {
        try (Door asha = Door.authenticated("tenant-token-asha"); Door ravi = Door.authenticated("tenant-token-ravi")) {
            long ashaBefore = cash(asha), raviBefore = cash(ravi);
            JsonObject receipt = asha.request("payment.zeta.in", "1.0", "initiatePayment", "{\"paymentID\":\"pay-1\",\"paymentTo\":\"+919800000002\","
                    + "\"value\":{\"currency\":\"INR\",\"amount\":\"12500\"},\"authorizations\":[{\"cardProgramID\":\"cp-cash-100001\"}]}").getAsJsonObject();
            assertEquals(ashaBefore - 12500, cash(asha));
            assertEquals(raviBefore + 12500, cash(ravi));
            assertEquals("payee", ravi.next(p -> p.type == Packet.PacketType.MESSAGE && p.message.payloads.has("Receipt"))
                    .message.payloads.getAsJsonObject("Receipt").getAsJsonObject("headers").get("receiver-role").getAsString());

            JsonObject txn = asha.request("ledger.service.example", "0.1", "getTransactions", "{\"ledgerID\":\"ledger-cp-cash-100001\",\"count\":5}")
                    .getAsJsonObject().getAsJsonArray("transactions").get(0).getAsJsonObject();
            assertEquals(receipt.get("transactionCode").getAsString(), txn.get("transactionID").getAsString());
            assertEquals("DEBIT", txn.get("recordType").getAsString());
            assertEquals("InsufficientBalanceException", ravi.requestError("payment.zeta.in", "1.0", "initiatePayment",
                    "{\"paymentID\":\"pay-2\",\"paymentTo\":\"100001\",\"value\":{\"currency\":\"INR\",\"amount\":\"99999999\"}}"));
            assertEquals(raviBefore + 12500, cash(ravi));
        }
    }

    @Test
    public void signInPageSignsUpAndItsSessionOpensTheRestApis() throws Exception {
        KeyPair client = StandIn.ecKeyPair();
        String redirect = "http://app.example/loginCallback";
        HttpResponse<String> signIn = http("GET", "sso/login?phone=%2B919811112222&name=New+User&redirectUrl=" + enc(redirect)
                + "&publicKey=" + enc(StandIn.b64(client.getPublic().getEncoded())), null, null);
        assertEquals(302, signIn.statusCode());
        String location = signIn.headers().firstValue("Location").get();
        assertTrue(location.startsWith(redirect + "?response="));
        JsonObject sso = JsonParser.parseString(new String(Base64.getDecoder().decode(URLDecoder.decode(
                location.substring(location.indexOf('=') + 1), "UTF-8")), StandardCharsets.UTF_8)).getAsJsonObject();
        Session user = new Session(sso.get("resourceJID").getAsString(),
                StandIn.ecdh(client.getPrivate(), sso.get("transientPublicKey").getAsString()));

        CreateSessionResponse created = GSON.fromJson(http("POST", "apollo-sdk-auth/1.0/session", null,
                "{\"authData\":\"" + user.authData(0) + "\"}").body(), CreateSessionResponse.class);
        assertEquals(user.jid, created.getUserSessionJid());
        JsonObject upi = JsonParser.parseString(http("POST", "upi/registerUser", created.getAuthToken(),
                "{\"mobileNumber\":\"+919811112222\"}").body()).getAsJsonObject();
        assertTrue(upi.get("message").getAsString().startsWith("ZETA UPI "));
        assertEquals(401, http("POST", "upi/registerUser", "forged", "{\"mobileNumber\":\"+919811112222\"}").statusCode());
        assertEquals(401, http("POST", "apollo-sdk-auth/1.0/session", null, "{\"authData\":\"" + user.authData(0) + "\"}").statusCode());
    }

    // ---- helpers ----

    private static long cash(Door d) throws Exception {
        for (JsonElement p : d.request("wallet.example", "1.2", "getWalletV3", "{}").getAsJsonObject().getAsJsonObject("wallet")
                .getAsJsonArray("cardPrograms")) {
            if ("CASH".equals(p.getAsJsonObject().get("programType").getAsString())) return p.getAsJsonObject().get("amount").getAsLong();
        }
        throw new AssertionError("no cash card");
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    private static HttpResponse<String> http(String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.ports().http + "/" + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("X-Zeta-AuthToken", token);
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** An sdk-auth resource with the ECDH secret, making authData as the app's JsonApolloSession does. */
    private static final class Session {
        final String jid;
        final byte[] secret;

        Session(String jid, byte[] secret) {
            this.jid = jid;
            this.secret = secret;
        }

        String authData(long counter) throws Exception {
            String text = jid + ":" + counter;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(1);
            out.write(Arrays.copyOf(StandIn.hmac(secret, text), 8));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out.toByteArray());
        }
    }

    private static Session session(String tenantToken) throws Exception {
        KeyPair kp = StandIn.ecKeyPair();
        CreateResourceResponse r = GSON.fromJson(http("POST", "apollo-sdk-auth/1.0/resource", null, "{\"tenantToken\":\"" + tenantToken
                + "\",\"publicKeyContainer\":{\"base64EncodedPublicKey\":\"" + StandIn.b64(kp.getPublic().getEncoded()) + "\"}}").body(),
                CreateResourceResponse.class);
        return new Session(r.getResourceJID(), StandIn.ecdh(kp.getPrivate(), r.getDhPublicKey()));
    }

    /** A door connection the way the app opens it: TLS to "localhost", zlib, 4-byte framed JSON packets. */
    private static final class Door implements AutoCloseable {
        private final StringSocket socket;
        private final List<Packet> unread = new ArrayList<>();
        Packet last;

        Door() throws Exception {
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get("stubs/server/standin.p12"))) {
                trusted.load(in, "standin".toCharArray());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);
            SSLSocket tls = (SSLSocket) ctx.getSocketFactory().createSocket("localhost", server.ports().door);
            SSLParameters params = tls.getSSLParameters();
            params.setEndpointIdentificationAlgorithm("HTTPS");
            tls.setSSLParameters(params);
            tls.setSoTimeout(10_000);
            socket = new StringSocket(new CompressedSocket(tls));
        }

        static Door authenticated(String tenantToken) throws Exception {
            Door d = new Door();
            d.auth(new AuthInfo(session(tenantToken).authData(0), null, "{}", new HashMap<>()));
            assertEquals(Packet.PacketType.AUTH_SUCCESS, d.last.type);
            return d;
        }

        void send(Packet p) throws Exception {
            socket.getStringOutputStream().writeString(GSON.toJson(p));
            socket.getStringOutputStream().flush();
        }

        /** The first packet, buffered or read, that is wanted; the others stay buffered. */
        Packet next(Predicate<Packet> wanted) throws Exception {
            for (Packet p : unread) {
                if (wanted.test(p)) {
                    unread.remove(p);
                    return p;
                }
            }
            while (true) {
                Packet p = GSON.fromJson(socket.getStringInputStream().readString(), Packet.class);
                if (wanted.test(p)) return p;
                unread.add(p);
            }
        }

        AuthInfo auth(AuthInfo info) throws Exception {
            send(Packet.ofAuth(info));
            last = next(p -> p.authInfo != null && info.requestId.equals(p.authInfo.requestId));
            return last.authInfo;
        }

        JsonElement request(String to, String version, String method, String payload, List<JsonElement> fragments) throws Exception {
            String id = UUID.randomUUID().toString();
            send(Packet.ofRequest(new RequestData(to, id, version, method, JsonParser.parseString(payload))));
            while (true) {
                Packet p = next(x -> x.type == Packet.PacketType.RESPONSE && id.equals(x.responseData.requestId));
                if ("error".equals(p.responseData.type)) throw new IllegalStateException(p.responseData.error.type);
                if (!p.responseData.isFragment) return p.responseData.payload;
                fragments.add(p.responseData.payload);
            }
        }

        JsonElement request(String to, String version, String method, String payload) throws Exception {
            JsonElement r = request(to, version, method, payload, new ArrayList<>());
            assertNotNull(r);
            return r;
        }

        String requestError(String to, String version, String method, String payload) throws Exception {
            try {
                request(to, version, method, payload, new ArrayList<>());
                throw new AssertionError("expected an error reply");
            } catch (IllegalStateException e) {
                return e.getMessage();
            }
        }

        @Override
        public void close() throws Exception {
            socket.close();
        }
    }
}
