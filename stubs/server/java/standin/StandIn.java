/*
 * Stand-in for the app's backend, for runs and tests on this machine. It is not the real backend:
 * it speaks the app's door protocol (TLS socket, see DoorServer) and serves its HTTP APIs and web
 * pages (see Web), answering from state kept in memory and seeded from stubs/server/settings.json.
 * Start: mvn -B -ntp -q -Pserver test   (or StandIn.start(0, 0) from a test).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StandIn {

    /** System properties the app's settings read: door "host:port" and the HTTP base URL. */
    public static final String DOOR_ADDRESS_PROPERTY = "zeta.door.address";
    public static final String HTTP_BASE_PROPERTY = "zeta.http.base";

    public static final class Ports {
        public final int door;
        public final int http;

        Ports(int door, int http) {
            this.door = door;
            this.http = http;
        }

        @Override
        public String toString() {
            return "door=127.0.0.1:" + door + " http=http://127.0.0.1:" + http + "/";
        }
    }

    /** A door method: returns a JsonElement (or null), or Fragments for a fragmented reply. */
    interface DoorMethod {
        Object call(Call c) throws Exception;
    }

    /** An HTTP route: returns a JsonElement, a Reply, or null for an empty 200. */
    interface HttpMethod {
        Object call(Req r) throws Exception;
    }

    /** One door request. target is the part of "to" before '@' (the collection id), else null. */
    static final class Call {
        String to, target, version, method;
        JsonObject body;
        Accounts.User user;
        DoorServer.Conn conn;

        Accounts.User user() {
            if (user == null) throw new Fail("UnauthenticatedException", "door is not authenticated");
            return user;
        }
    }

    static final class Fragments {
        final List<JsonElement> items;
        final JsonElement summary;

        Fragments(List<JsonElement> items, JsonElement summary) {
            this.items = items;
            this.summary = summary;
        }
    }

    static final class Req {
        String method, path, body;
        Matcher m;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        byte[] raw;

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        String q(String name) {
            return query.get(name);
        }

        JsonObject json() {
            if (body == null || body.isBlank()) throw new Fail("BadRequest", "JSON body expected", 400);
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    static final class Reply {
        int status = 200;
        String type = "application/json";
        byte[] body = new byte[0];
        String location;

        static Reply html(String title, String bodyHtml) {
            Reply r = new Reply();
            r.type = "text/html; charset=utf-8";
            r.body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                    + esc(title) + "</h1>" + bodyHtml + "</body></html>").getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply redirect(String url) {
            Reply r = new Reply();
            r.status = 302;
            r.location = url;
            return r;
        }
    }

    /** A refusal: a door error of this type, or an HTTP error with this status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String type;
        final int status;

        Fail(String type, String message) {
            this(type, message, 400);
        }

        Fail(String type, String message, int status) {
            super(message);
            this.type = type;
            this.status = status;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject settings;
    final Path dir;
    final Map<String, DoorMethod> doorMethods = new HashMap<>();
    final List<Object[]> routes = new ArrayList<>();
    final Accounts accounts;
    final Content content;
    final Wallets wallets;
    final Payments payments;
    DoorServer doorServer;
    Web web;
    String httpBase, httpsBase;
    private long lastVersionMicros;
    private static volatile StandIn running;

    private StandIn(Path dir) throws IOException {
        this.dir = dir;
        this.settings = JsonParser.parseString(Files.readString(dir.resolve("settings.json"))).getAsJsonObject();
        accounts = new Accounts(this);
        content = new Content(this);
        wallets = new Wallets(this);
        payments = new Payments(this);
    }

    /** Starts both servers on loopback (port 0 = a free port) with the settings in stubs/server. */
    public static StandIn start(int doorPort, int httpPort) throws Exception {
        return start(doorPort, httpPort, settingsDir());
    }

    /** Settings entry point: dir holds settings.json and the TLS keystore standin.p12. */
    public static StandIn start(int doorPort, int httpPort, Path dir) throws Exception {
        StandIn s = new StandIn(dir);
        s.web = new Web(s, httpPort);
        s.httpBase = "http://127.0.0.1:" + s.web.port() + "/";
        s.doorServer = new DoorServer(s, doorPort, dir.resolve("standin.p12"), "standin".toCharArray());
        s.httpsBase = s.web.secure(s.doorServer.tls);
        s.accounts.register();
        s.content.register();
        s.wallets.register();
        s.payments.register();
        s.web.start();
        s.doorServer.start();
        System.setProperty(DOOR_ADDRESS_PROPERTY, "localhost:" + s.doorServer.port());
        System.setProperty(HTTP_BASE_PROPERTY, s.httpBase);
        System.setProperty("zeta.bifrost.apiKey", s.settings.get("bifrostApiKey").getAsString()); // the app's vending gateway key
        running = s;
        return s;
    }

    static Path settingsDir() {
        String d = System.getProperty("standin.dir");
        if (d != null) return Paths.get(d);
        Path p = Paths.get("stubs", "server");
        return Files.isDirectory(p) ? p : Paths.get("..", "..", "stubs", "server");
    }

    /** The server started last in this JVM (tests start one per run), or null. */
    public static StandIn running() {
        return running;
    }

    /** The uaInfo (JSON text) of each door connection that has sent its start packet. */
    public List<String> doorClients() {
        List<String> list = new ArrayList<>();
        for (DoorServer.Conn c : doorServer.conns) if (c.uaInfo != null) list.add(c.uaInfo.toString());
        return list;
    }

    /** push(userId, key, payload) with the payload as JSON text. */
    public int push(String userId, String key, String payloadJson) {
        return push(userId, key, JsonParser.parseString(payloadJson));
    }

    /** Writes a collection item (its data as JSON text), as the content admin would; live subscribers get the change. */
    public synchronized void putItem(String collectionId, String itemId, String dataJson) {
        content.put(collectionId, itemId, dataJson);
    }

    /** The data (JSON text) of the item in the first collection whose id starts with the prefix, or null. */
    public synchronized String itemIn(String collectionPrefix, String itemId) {
        for (Map.Entry<String, Content.Collection> c : content.collections.entrySet()) {
            Content.Item i = c.getKey().startsWith(collectionPrefix) ? c.getValue().items.get(itemId) : null;
            if (i != null && !i.deleted) return i.data;
        }
        return null;
    }

    /** The push token the user's app registered last (apollo-user push-tokens), or null. */
    public String pushToken(String userId) {
        return accounts.pushTokens.get(userId);
    }

    public Ports ports() {
        return new Ports(doorServer.port(), web.port());
    }

    public void stop() {
        doorServer.stop();
        web.stop();
    }

    /** Sends a door push {payloads:{key: payload}} to every authenticated connection of the user. */
    public int push(String userId, String key, JsonElement payload) {
        return doorServer.pushToUser(userId, message(key, payload));
    }

    JsonObject message(String key, JsonElement payload) {
        JsonObject payloads = new JsonObject();
        payloads.add(key, payload);
        JsonObject message = obj("from", "standin", "body", key, "pushID", uuid());
        message.add("payloads", payloads);
        message.add("notification", JsonNull.INSTANCE);
        message.add("attributes", obj("expiry", now() + 7L * 24 * 3600 * 1000));
        return message;
    }

    public static void main(String[] args) throws Exception {
        StandIn s = start(Integer.getInteger("standin.doorPort", 0), Integer.getInteger("standin.httpPort", 0));
        System.out.println("Stand-in server listening: door (TLS) 127.0.0.1:" + s.doorServer.port()
                + ", http " + s.httpBase);
        System.out.println("App settings: -D" + DOOR_ADDRESS_PROPERTY + "=127.0.0.1:" + s.doorServer.port()
                + " -D" + HTTP_BASE_PROPERTY + "=" + s.httpBase);
        System.out.println("Certificate pin (SHA-256 of SubjectPublicKeyInfo): " + s.doorServer.pin());
        Thread.currentThread().join();
    }

    // ---- registration and dispatch ----

    void door(String service, String version, String method, DoorMethod m) {
        doorMethods.put(service + "|" + version + "|" + method, m);
    }

    /** path is a regular expression matched against the end of the request path. */
    void http(String method, String path, HttpMethod m) {
        routes.add(new Object[]{method, Pattern.compile("(?:.*/)?" + path + "/?"), m});
    }

    synchronized Object dispatch(Call c) throws Exception {
        DoorMethod m = doorMethods.get((c.target != null ? "@" : "") + c.to.substring(c.to.indexOf('@') + 1)
                + "|" + c.version + "|" + c.method);
        if (m == null) throw new Fail("MethodNotFoundException", c.to + " " + c.version + " has no method " + c.method);
        return m.call(c);
    }

    synchronized Object dispatch(Req r) throws Exception {
        for (Object[] route : routes) {
            Matcher m = ((Pattern) route[1]).matcher(r.path);
            if (route[0].equals(r.method) && m.matches()) {
                r.m = m;
                return ((HttpMethod) route[2]).call(r);
            }
        }
        throw new Fail("NotFound", "no route for " + r.method + " " + r.path, 404);
    }

    // ---- shared helpers ----

    synchronized long now() {
        return System.currentTimeMillis();
    }

    /** A collection version "yyyyMMddHHmmss_uuuuuu", strictly increasing, ordered as strings. */
    synchronized String nextVersion() {
        lastVersionMicros = Math.max(lastVersionMicros + 1, System.currentTimeMillis() * 1000);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(lastVersionMicros / 1000)) + String.format("_%06d", lastVersionMicros % 1_000_000);
    }

    static String uuid() {
        return UUID.randomUUID().toString();
    }

    static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** {k1: v1, k2: v2, ...}; values become JSON (strings, numbers, booleans, JsonElements). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key, long def) {
        String s = str(o, key);
        return s == null || s.isBlank() ? def : (long) Double.parseDouble(s);
    }

    static String need(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isBlank()) throw new Fail("InvalidRequestException", key + " is required");
        return s;
    }

    /**
     * Finds the first value under one of the keys, at any depth. Used for payloads whose model classes the
     * app names but doesn't hold yet, so that the names they end up with are read either way.
     */
    static JsonElement find(JsonElement e, String... keys) {
        if (e == null || !(e.isJsonObject() || e.isJsonArray())) return null;
        if (e.isJsonObject()) {
            for (String k : keys) {
                JsonElement v = e.getAsJsonObject().get(k);
                if (v != null && !v.isJsonNull()) return v;
            }
        }
        for (JsonElement child : children(e)) {
            JsonElement v = find(child, keys);
            if (v != null) return v;
        }
        return null;
    }

    private static List<JsonElement> children(JsonElement e) {
        List<JsonElement> l = new ArrayList<>();
        if (e.isJsonArray()) e.getAsJsonArray().forEach(l::add);
        else for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) l.add(x.getValue());
        return l;
    }

    static String findStr(JsonElement e, String... keys) {
        JsonElement v = find(e, keys);
        return v == null ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** The first {currency, amount} object at any depth, as {currency, amount in paise}. */
    static JsonObject findMoney(JsonElement e) {
        if (e == null) return null;
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("currency") && (o.has("amount") || o.has("value")) && !o.get(o.has("amount") ? "amount" : "value").isJsonObject()) {
                return obj("currency", str(o, "currency"), "amount", num(o, o.has("amount") ? "amount" : "value", 0));
            }
        }
        if (!(e.isJsonObject() || e.isJsonArray())) return null;
        for (JsonElement child : children(e)) {
            JsonObject m = findMoney(child);
            if (m != null) return m;
        }
        return null;
    }

    // ---- crypto shared by the auth and wallet services (the app's KeyUtils / AesCtrCipher scheme) ----

    static KeyPair ecKeyPair() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
        g.initialize(new ECGenParameterSpec("secp256r1"), RANDOM);
        return g.generateKeyPair();
    }

    static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }

    static byte[] unb64(String s) {
        return Base64.getMimeDecoder().decode(s);
    }

    /** ECDH secret of our private key and the client's base64 X.509 public key. */
    static byte[] ecdh(PrivateKey own, String peerPublicB64) {
        try {
            KeyAgreement ka = KeyAgreement.getInstance("ECDH");
            ka.init(own);
            ka.doPhase(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(unb64(peerPublicB64))), true);
            return ka.generateSecret();
        } catch (Exception e) {
            throw new Fail("InvalidPublicKeyException", "not a base64 X.509 EC public key");
        }
    }

    /** AES-128-CTR under SHA-256(secret)[0..16] (the app's KeyUtils.deriveKeyBytes). */
    static byte[] aesCtr(byte[] sharedSecret, byte[] iv, byte[] data) throws Exception {
        byte[] key = new byte[16];
        System.arraycopy(MessageDigest.getInstance("SHA-256").digest(sharedSecret), 0, key, 0, 16);
        Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return c.doFinal(data);
    }

    static byte[] hmac(byte[] key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }
}
