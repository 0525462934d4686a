/*
 * Stand-in server, accounts: users (seeded from settings.json, or signed up on the SSO page), sdk-auth
 * resources and sessions (ECDH shared secret, HMAC counter tokens as the app's JsonApolloSession makes
 * them), door auth, the user, sessions, address and locker door services, the apollo-user and UPI
 * HTTP APIs, the sign-in (SSO) page and a small S3-like upload target.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandIn.Fail;
import static standin.StandIn.b64;
import static standin.StandIn.need;
import static standin.StandIn.num;
import static standin.StandIn.obj;
import static standin.StandIn.str;

final class Accounts {

    static final class User {
        final String id;
        String phone, email, firstName, lastName, tenantToken, corpId, shopId, vpa, vpaDeviceId;
        JsonObject kyc = new JsonObject();
        final List<JsonObject> certificates = new ArrayList<>();

        User(String id) {
            this.id = id;
        }

        String jid() {
            return id + "@user.service.example";
        }

        String name() {
            return (firstName == null ? "" : firstName) + (lastName == null ? "" : " " + lastName);
        }
    }

    static final class Resource {
        String jid, serverPublicKey, certificate;
        User user;
        byte[] secret;
        long validTill, lastCounter = -1;
    }

    static final class Session {
        String token;
        User user;
        Resource resource;
        long validTill;
    }

    private static final long DAY = 24L * 3600 * 1000;
    private final StandIn s;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Resource> resources = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> shortAddresses = new HashMap<>();
    private final Map<String, Long> shortAddressExpiry = new HashMap<>();
    private final Map<String, JsonObject> installs = new HashMap<>();
    private final Map<String, JsonObject> upiPending = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> pushTokens = new java.util.concurrent.ConcurrentHashMap<>();
    private final byte[] uploadKey = StandIn.random(32);

    Accounts(StandIn s) {
        this.s = s;
        for (JsonElement e : s.settings.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User(need(o, "userId"));
            u.tenantToken = str(o, "tenantToken");
            u.phone = str(o, "phone");
            u.email = str(o, "email");
            u.firstName = str(o, "firstName");
            u.lastName = str(o, "lastName");
            u.corpId = str(o, "corpId");
            u.vpa = str(o, "vpa");
            if (o.has("kyc")) u.kyc = o.getAsJsonObject("kyc");
            users.put(u.id, u);
        }
    }

    void register() {
        s.http("POST", "apollo-sdk-auth/1\\.0/resource", this::createResource);
        s.http("POST", "apollo-sdk-auth/1\\.0/session", this::createSession);
        s.http("GET", "apollo-sdk-auth/1\\.0/time", r -> obj("time", s.now()));
        s.http("GET", "sso/signup", this::signUpPage);
        s.http("GET", "sso/login", this::signIn);
        s.http("GET", "loginCallback", r -> StandIn.Reply.html("Signed in", "<p>Return to the app.</p>"));

        s.door("user.service.example", "0.1", "getProfile", c -> profile(byAddress(need(c.body, "userJID"), true)));
        s.door("user.service.example", "0.1", "addPublicKey", this::addPublicKey);
        s.door("user.service.example", "0.1", "assignShopID", c -> {
            User u = c.user();
            if (u.shopId == null) u.shopId = "shop-" + u.id;
            return obj("shopID", u.shopId);
        });
        s.door("user.service.example", "0.1", "getKyc", c -> kyc(c.user()));
        s.door("user.service.example", "0.1", "getKycV2", c -> kyc(c.user()));
        s.door("sessions.service.example", "1.0", "logout", c -> {
            sessions.values().removeIf(x -> x.user == c.user());
            c.conn.user = null;
            return new JsonObject();
        });
        s.door("sessions.service.example", "1.0", "terminate", c -> {
            // Ends every session of the user named by userJid (the caller's own), on every device.
            User u = byAddress(need(c.body, "userJid"), false);
            if (u == null || u != c.user()) throw new Fail("SessionNotFoundException", "no sessions of " + str(c.body, "userJid"));
            resources.values().removeIf(x -> x.user == u);
            sessions.values().removeIf(x -> x.user == u);
            for (DoorServer.Conn conn : s.doorServer.conns) if (conn.user == u) conn.user = null;
            return new JsonObject();
        });
        s.door("addressallocation.zeta.in", "1.0", "allocateShortUserAddress", this::allocateAddress);
        s.door("addressresolution.service.example", "1.0", "getShopIDMapping", c -> shopInfo(c.body));
        s.door("locker.backend.example", "0.1", "getAssetUploadEndpoint", this::uploadEndpoint);
        s.door("locker.backend.example", "0.1", "reportLogUploadSuccess", c -> {
            String key = need(c.body, "key");
            byte[] file = uploads.get(key);
            if (file == null || !md5(file).equals(str(c.body, "etag"))) throw new Fail("UploadNotFoundException", "no upload " + key);
            return obj("url", s.httpBase + "s3/files/" + key);
        });
        s.http("POST", "s3/upload", this::s3Upload);
        s.http("GET", "s3/files/(.+)", r -> {
            byte[] file = uploads.get(r.m.group(1));
            if (file == null) throw new Fail("NotFound", "no file", 404);
            StandIn.Reply reply = new StandIn.Reply();
            reply.type = "application/octet-stream";
            reply.body = file;
            return reply;
        });

        s.http("POST", "apollo-user/1\\.0/installs", r -> {
            JsonObject req = r.json();
            JsonObject install = obj("installationID", StandIn.uuid(), "isActive", true, "isAlive", true, "os", str(req, "os"));
            for (String k : new String[]{"appID", "appType", "deviceID", "deviceInstallationID", "packageName", "versionID"}) {
                install.add(k, StandIn.json(str(req, k)));
            }
            install.add("uaInfo", req.get("uaInfo"));
            installs.put(str(install, "installationID"), install);
            return install;
        });
        s.http("POST", "apollo-user/1\\.0/app-versions", r -> {
            JsonObject install = install(r.json());
            install.addProperty("versionID", str(r.json(), "versionID"));
            return obj("installationID", str(install, "installationID"), "versionID", str(install, "versionID"));
        });
        s.http("POST", "apollo-user/1\\.0/push-tokens", r -> {
            User u = byServerKey(r.header("X-Zeta-AuthToken"));
            JsonObject req = r.json();
            if (!u.equals(byAddress(str(req, "userJID"), false))) {
                throw new Fail("ER403", "userJID is not the session's user", 403);
            }
            pushTokens.put(u.id, need(req, "pushToken"));
            return obj("appID", str(req, "appID"), "pushToken", need(req, "pushToken"), "config", req.get("config"),
                    "uaInfo", req.get("uaInfo"));
        });
        s.http("PATCH", "apollo-user/1\\.0/sessions/update", r -> sessionInfo(byServerKey(r.header("X-Zeta-AuthToken")), r.json()));
        s.http("POST", "apollo-user/1\\.0/sessions/logout", r -> {
            User u = byServerKey(r.header("X-Zeta-AuthToken"));
            sessions.values().removeIf(x -> x.user == u);
            return new JsonObject();
        });
        s.http("POST", "apollo-user/1\\.0/sdk-installs", r -> {
            JsonObject req = r.json();
            need(req, "installationID");
            return obj("sdkInstallationID", need(req, "sdkName") + ":" + str(req, "installationID"));
        });

        s.http("POST", "upi/registerUser", r -> {
            User u = byToken(r.header("X-Zeta-AuthToken"));
            String code = StandIn.digits(8);
            upiPending.put(u.id, obj("mobileNumber", need(r.json(), "mobileNumber"), "code", code, "deviceId", str(r.json(), "deviceId")));
            return obj("recipient", s.settings.getAsJsonObject("upi").get("smsRecipient").getAsString(), "message", "ZETA UPI " + code);
        });
        s.http("POST", "upi/silentSMSSent", r -> {
            User u = byToken(r.header("X-Zeta-AuthToken"));
            JsonObject pending = upiPending.remove(u.id);
            String mobile = need(r.json(), "mobileNumber");
            boolean ok = pending != null && mobile.equals(str(pending, "mobileNumber")) && samePhone(mobile, u.phone);
            if (ok) {
                u.vpa = mobile.replaceAll("\\D", "").replaceFirst("^91(?=\\d{10}$)", "") + "@zeta";
                u.vpaDeviceId = str(pending, "deviceId");
                // the profile now holds the UPI id: the user's trigger has the app fetch it again
                s.content.put("user_triggers." + u.id, StandIn.uuid(), obj("actionType", "zetauser.getProfile").toString());
            }
            s.push(u.id, "upiRegStatus", ok ? obj("vpa", u.vpa, "success", true) : obj("success", false, "error", "002"));
            return obj("vpa", ok ? u.vpa : null);
        });
    }

    // ---- sdk-auth: resource, session, door auth ----

    private Object createResource(StandIn.Req r) throws Exception {
        JsonObject req = r.json();
        User u = null;
        for (User x : users.values()) if (x.tenantToken != null && x.tenantToken.equals(str(req, "tenantToken"))) u = x;
        if (u == null) throw new Fail("ER007", "tenant token not recognised", 401);
        String clientKey = str(req.getAsJsonObject("publicKeyContainer"), "base64EncodedPublicKey");
        if (clientKey == null) throw new Fail("ER001", "publicKeyContainer.base64EncodedPublicKey is required", 400);
        Resource res = newResource(u, clientKey);
        return obj("resourceJid", res.jid, "dhPublicKey", res.serverPublicKey, "validTill", res.validTill,
                "resourcePublicKeyCertEncoded", res.certificate);
    }

    private Resource newResource(User u, String clientKey) throws Exception {
        KeyPair kp = StandIn.ecKeyPair();
        Resource res = new Resource();
        res.user = u;
        res.secret = StandIn.ecdh(kp.getPrivate(), clientKey);
        res.jid = u.id + "@sdk-auth.service.example/" + StandIn.uuid();
        res.serverPublicKey = b64(kp.getPublic().getEncoded());
        res.validTill = s.now() + 30 * DAY;
        JsonObject cert = certificate(u, res.jid, clientKey);
        res.certificate = b64(cert.toString().getBytes(StandardCharsets.UTF_8));
        resources.put(res.jid, res);
        return res;
    }

    private JsonObject certificate(User u, String subject, String publicKey) {
        JsonObject cert = obj("certID", StandIn.uuid(), "type", "PUBLIC_KEY", "issuerJID", "sdk-auth.service.example",
                "subjectJID", subject, "issuedOn", s.now(), "validTill", s.now() + 365 * DAY, "isRevoked", false,
                "base64EncodedPublicKey", publicKey, "certificateAttributes", obj("userID", u.id));
        cert.add("purposeWithAttributes", new JsonObject());
        return cert;
    }

    private Object createSession(StandIn.Req r) throws Exception {
        Resource res;
        try {
            res = verify(need(r.json(), "authData"));
        } catch (Fail f) {
            throw new Fail("InvalidUserException".equals(f.type) || "BackingSessionExpiredException".equals(f.type) ? "ER006" : "ER008",
                    f.getMessage(), 401);
        }
        Session se = newSession(res);
        return obj("userSessionJid", res.jid, "id", se.token.substring(0, 12), "authToken", se.token, "validTill", se.validTill);
    }

    private Session newSession(Resource res) {
        Session se = new Session();
        se.token = StandIn.token();
        se.user = res.user;
        se.resource = res;
        se.validTill = s.now() + DAY;
        sessions.put(se.token, se);
        return se;
    }

    /**
     * Checks authData = base64(0x01 | HMAC-SHA256(secret, "jid:counter")[0..8] | "jid:counter"): the
     * resource exists and is live, the MAC matches and the counter is above the last one seen.
     */
    Resource verify(String authData) throws Exception {
        String text = hmacText(authData);
        if (text == null) throw new Fail("InvalidAuthDataException", "authData is not a session token");
        int colon = text.lastIndexOf(':');
        Resource res = resources.get(text.substring(0, colon));
        if (res == null) throw new Fail("InvalidUserException", "unknown resource " + text.substring(0, colon));
        if (res.validTill < s.now()) throw new Fail("BackingSessionExpiredException", "resource expired");
        byte[] raw = StandIn.unb64(authData);
        if (!MessageDigest.isEqual(Arrays.copyOfRange(raw, 1, 9), Arrays.copyOf(StandIn.hmac(res.secret, text), 8))) {
            throw new Fail("InvalidAuthDataException", "authData MAC does not match");
        }
        long counter = Long.parseLong(text.substring(colon + 1));
        if (counter <= res.lastCounter) throw new Fail("InvalidNonceException", "counter " + counter + " was used");
        res.lastCounter = counter;
        return res;
    }

    private static String hmacText(String authData) {
        try {
            byte[] raw = StandIn.unb64(authData);
            String text = raw.length > 9 && raw[0] == 1 ? new String(raw, 9, raw.length - 9, StandardCharsets.UTF_8) : null;
            return text != null && text.lastIndexOf(':') > 0 && text.substring(text.lastIndexOf(':') + 1).matches("\\d+") ? text : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Door auth: an HMAC counter token (authData) for a resource, or a user id with a session token. */
    JsonObject doorAuth(JsonObject info, DoorServer.Conn c) throws Exception {
        String authData = str(info, "authData");
        Session se = sessions.get(String.valueOf(str(info, "authToken")));
        if (se != null && se.validTill < s.now()) se = null;
        if (authData != null && hmacText(authData) != null) {
            Resource res = verify(authData);
            if (se == null || se.resource != res) se = newSession(res);
        } else {
            User u = byAddress(authData, false);
            if (u == null) throw new Fail("InvalidUserException", "unknown user " + authData);
            if (se == null || se.user != u) throw new Fail("InvalidAuthTokenException", "auth token is not valid for " + authData);
        }
        c.user = se.user;
        return obj("authToken", se.token, "validTill", se.validTill / 1000, "clientSessionID", str(info, "clientSessionID"),
                "sessionJID", se.resource == null ? se.user.jid() : se.resource.jid);
    }

    User byToken(String token) {
        Session se = token == null ? null : sessions.get(token);
        if (se == null || se.validTill < s.now()) throw new Fail("Unauthorized", "auth token is not valid", 401);
        return se.user;
    }

    /** apollo-user sends the server's dhPublicKey of the user's resource as its auth header. */
    User byServerKey(String key) {
        for (Resource r : resources.values()) if (r.serverPublicKey.equals(key)) return r.user;
        throw new Fail("ER401", "unknown auth key", 401);
    }

    /** A user by id, user or resource jid, phone number, short address or VPA; null if none. */
    User byAddress(String a, boolean required) {
        User found = null;
        if (a != null) {
            if (shortAddresses.containsKey(a) && shortAddressExpiry.get(a) > s.now()) found = users.get(shortAddresses.get(a));
            for (User u : users.values()) {
                if (a.equals(u.id) || a.startsWith(u.id + "@") || a.equals(u.vpa) || samePhone(a, u.phone)) found = u;
            }
        }
        if (found == null && required) throw new Fail("UserNotFoundException", "no user " + a);
        return found;
    }

    private static boolean samePhone(String a, String phone) {
        String d = a.replaceAll("\\D", "");
        return phone != null && d.length() >= 10 && a.matches("[+\\d -]+") && phone.replaceAll("\\D", "").endsWith(d.substring(d.length() - 10));
    }

    // ---- user service ----

    JsonObject profile(User u) {
        JsonObject p = obj("userID", u.id, "name", obj("firstName", u.firstName, "lastName", u.lastName),
                "profilePicURL", s.httpBase + "img/profile-" + u.id + ".png", "isPassphraseSet", false,
                "attrs", u.corpId == null ? new JsonObject() : obj("corpID", u.corpId), "kycDone", !u.kyc.entrySet().isEmpty(),
                "shopID", u.shopId, "businessIDs", new JsonArray(), "addresses", new JsonArray());
        JsonArray emails = new JsonArray();
        if (u.email != null) emails.add(obj("email", u.email, "isVerified", true));
        JsonArray phones = new JsonArray();
        if (u.phone != null) phones.add(obj("phoneNumber", u.phone, "isVerified", true));
        // a registered UPI id, under the wallet's IFI, with the device it was registered from, as the UPI payment
        // screen and the QR scanner read it (a JSON string)
        if (u.vpa != null) p.getAsJsonObject("attrs").addProperty("vpas",
                obj(String.valueOf(s.wallets.wallet(u).primaryIfi), obj("vpa", u.vpa, "mobileNumber", u.phone, "deviceId", u.vpaDeviceId)).toString());
        p.add("emailList", emails);
        p.add("phoneNumbers", phones);
        return p;
    }

    private Object addPublicKey(StandIn.Call c) {
        JsonObject cert = c.body.getAsJsonObject("certificate");
        if (cert == null || str(cert, "base64EncodedPublicKey") == null) throw new Fail("InvalidCertificateException", "certificate with a public key is required");
        cert = cert.deepCopy();
        cert.addProperty("certID", StandIn.uuid());
        cert.addProperty("issuerJID", "user.service.example");
        cert.addProperty("issuedOn", s.now());
        cert.addProperty("validTill", s.now() + 365 * DAY);
        cert.addProperty("isRevoked", false);
        c.user().certificates.add(cert);
        return cert;
    }

    private JsonObject kyc(User u) {
        JsonArray infos = new JsonArray();
        for (Map.Entry<String, JsonElement> e : u.kyc.entrySet()) {
            infos.add(obj("kycType", e.getValue().getAsString(), "kycDone", true, "ifiID", Long.parseLong(e.getKey())));
        }
        return obj("ifiKycMap", u.kyc, "effectiveKycStates", u.kyc, "kycInfos", infos);
    }

    private Object allocateAddress(StandIn.Call c) {
        User u = c.user();
        // The address holds in the payer grid cell (the app's own geo grid, in.zeta.geo) of the place it was asked from.
        JsonArray geofence = new JsonArray();
        try {
            geofence.add(in.zeta.geo.CellLocator.createAltGrid().locateCell(Double.parseDouble(need(c.body, "latitude")),
                    Double.parseDouble(need(c.body, "longitude"))).getCellID());
        } catch (RuntimeException e) {
            if (e instanceof Fail) throw e;
            throw new Fail("InvalidLocationException", String.valueOf(e.getMessage()));
        }
        String address = StandIn.digits(6);
        shortAddresses.put(address, u.id);
        shortAddressExpiry.put(address, s.now() + 7 * DAY);
        JsonArray addresses = new JsonArray();
        for (Map.Entry<String, String> e : shortAddresses.entrySet()) {
            long expiry = shortAddressExpiry.get(e.getKey());
            if (e.getValue().equals(u.id) && expiry > s.now()) addresses.add(obj("address", e.getKey(), "expiry", expiry));
        }
        return obj("addresses", addresses, "geofence", geofence);
    }

    /** ShopInfo{jid, attributes} for the first string in the request that names a user or a merchant. */
    private Object shopInfo(JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getValue().isJsonPrimitive()) continue;
            String a = e.getValue().getAsString();
            User u = byAddress(a, false);
            if (u != null) {
                return obj("jid", u.jid(), "attributes", obj("name", u.name().trim(), "phoneNumber", u.phone,
                        "profilePic", s.httpBase + "img/profile-" + u.id + ".png", "shopType", "USER"));
            }
            JsonObject m = s.payments.merchant(a);
            if (m != null) {
                return obj("jid", str(m, "businessID") + "@business.service.example", "attributes", obj("storeName", str(m, "name"),
                        "counterAddress", str(m, "counterAddress"), "shopType", "STORE"));
            }
        }
        throw new Fail("ShopNotFoundException", "no shop for " + body);
    }

    // ---- locker (S3-like upload) ----

    private Object uploadEndpoint(StandIn.Call c) throws Exception {
        String key = "uploads/" + c.user().id + "/" + StandIn.uuid() + String.valueOf(str(c.body, "fileExtension")).replace("null", "");
        String policy = b64(obj("key", key, "maxSize", num(c.body, "maxUploadSize", 10 << 20), "expiration", s.now() + 3600_000).toString()
                .getBytes(StandardCharsets.UTF_8));
        return obj("postAction", s.httpBase + "s3/upload", "acl", "private", "key", key, "policy", policy,
                "successActionStatus", "201", "xAmzAlgorithm", "HMAC-SHA256", "xAmzCredential", c.user().id,
                "xAmzDate", String.valueOf(s.now()), "xAmzSignature", b64(StandIn.hmac(uploadKey, policy)));
    }

    private Object s3Upload(StandIn.Req r) throws Exception {
        Map<String, byte[]> parts = Web.multipart(r);
        String policy = text(parts.get("policy"));
        if (policy == null || !b64(StandIn.hmac(uploadKey, policy)).equals(text(parts.get("x-amz-signature")))) {
            throw new Fail("AccessDenied", "policy signature does not match", 403);
        }
        JsonObject p = JsonParser.parseString(new String(StandIn.unb64(policy), StandardCharsets.UTF_8)).getAsJsonObject();
        String key = text(parts.get("key"));
        byte[] file = parts.get("file");
        if (!str(p, "key").equals(key) || file == null || file.length > num(p, "maxSize", 0) || num(p, "expiration", 0) < s.now()) {
            throw new Fail("AccessDenied", "upload does not fit its policy", 403);
        }
        uploads.put(key, file);
        StandIn.Reply reply = new StandIn.Reply();
        reply.status = 201;
        reply.type = "application/xml";
        reply.body = ("<PostResponse><Location>" + s.httpBase + "s3/files/" + key + "</Location><Bucket>standin</Bucket><Key>" + key
                + "</Key><ETag>\"" + md5(file) + "\"</ETag></PostResponse>").getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    static String md5(byte[] b) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- apollo-user ----

    private JsonObject install(JsonObject req) {
        JsonObject install = installs.get(String.valueOf(str(req, "installationID")));
        if (install == null) throw new Fail("ER404", "unknown installation " + str(req, "installationID"), 404);
        return install;
    }

    private Object sessionInfo(User u, JsonObject req) {
        String installationId = str(req, "installationID");
        if (installationId != null) install(req);
        return obj("installationID", installationId, "isLoggedOut", false, "locale", str(req, "locale"), "state", "ACTIVE",
                "userID", u.id, "userSessionID", StandIn.uuid());
    }

    // ---- sign-in page (SSO) ----

    private Object signUpPage(StandIn.Req r) {
        StringBuilder hidden = new StringBuilder();
        for (String k : new String[]{"publicKey", "resourceJID", "redirectUrl", "appCode", "version"}) {
            if (r.q(k) != null) hidden.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(StandIn.esc(r.q(k))).append("\">");
        }
        return StandIn.Reply.html("Sign in", "<form action=\"login\" method=\"get\">" + hidden
                + "<label>Mobile number <input name=\"phone\" type=\"tel\"></label> <label>Name <input name=\"name\"></label>"
                + " <button type=\"submit\">Sign in</button></form>");
    }

    /** Signs the phone's user in (or up), then redirects to redirectUrl?response=base64(SSOResponse). */
    private Object signIn(StandIn.Req r) throws Exception {
        String redirect = r.q("redirectUrl");
        if (redirect == null) throw new Fail("BadRequest", "redirectUrl is required", 400);
        String phone = r.q("phone");
        if (phone == null || phone.replaceAll("\\D", "").length() < 10) {
            return StandIn.Reply.redirect(redirect + "?errorResponse=" + enc(obj("type", "InvalidPhoneNumberException",
                    "message", "a 10-digit mobile number is required").toString()));
        }
        User u = byAddress(phone, false);
        if (u == null) {
            long id = 100000 + users.size() + 1;
            while (users.containsKey(String.valueOf(id))) id++;
            u = new User(String.valueOf(id));
            u.phone = phone;
            String[] name = String.valueOf(r.q("name")).replace("null", "").trim().split(" ", 2);
            u.firstName = name[0];
            u.lastName = name.length > 1 ? name[1] : null;
            users.put(u.id, u);
            s.wallets.open(u, null);
        }
        Resource res;
        try {
            res = newResource(u, String.valueOf(r.q("publicKey")));
        } catch (Fail f) {
            return StandIn.Reply.redirect(redirect + "?errorResponse=" + enc(obj("type", f.type, "message", f.getMessage()).toString()));
        }
        Session se = newSession(res);
        JsonObject resp = obj("authToken", se.token, "resourceJID", res.jid, "validTill", se.validTill,
                "certificate", certificate(u, res.jid, r.q("publicKey")), "transientPublicKey", res.serverPublicKey);
        return StandIn.Reply.redirect(redirect + "?response=" + enc(b64(resp.toString().getBytes(StandardCharsets.UTF_8))));
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }
}
