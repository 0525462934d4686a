/*
 * Stand-in server, HTTP side: one loopback port (JDK HttpServer) for every REST path the app calls
 * (routes registered by the service classes, matched on the end of the path so any base URL prefix
 * works) and plain stand-in web pages: receipts, account and card pages, the communication
 * connection form, legal pages, zapp pages and generated placeholder images.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import static standin.StandIn.Fail;
import static standin.StandIn.esc;
import static standin.StandIn.obj;
import static standin.StandIn.str;

final class Web {

    private final StandIn s;
    private final HttpServer server;

    Web(StandIn s, int port) throws IOException {
        this.s = s;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
    }

    int port() {
        return server.getAddress().getPort();
    }

    void start() {
        pages();
        server.start();
    }

    void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange x) throws IOException {
        StandIn.Reply reply;
        try {
            StandIn.Req r = new StandIn.Req();
            r.method = x.getRequestMethod();
            r.path = x.getRequestURI().getRawPath();
            r.raw = x.getRequestBody().readAllBytes();
            r.body = new String(r.raw, StandardCharsets.UTF_8);
            for (Map.Entry<String, List<String>> h : x.getRequestHeaders().entrySet()) r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            String query = x.getRequestURI().getRawQuery();
            if (query != null) {
                for (String kv : query.split("&")) {
                    String[] p = kv.split("=", 2);
                    r.query.put(dec(p[0]), p.length > 1 ? dec(p[1]) : "");
                }
            }
            if (String.valueOf(r.header("Content-Type")).startsWith("application/x-www-form-urlencoded") && !r.body.startsWith("{")) {
                for (String kv : r.body.split("&")) {
                    String[] p = kv.split("=", 2);
                    if (!p[0].isEmpty()) r.query.put(dec(p[0]), p.length > 1 ? dec(p[1]) : "");
                }
            }
            reply = toReply(s.dispatch(r));
        } catch (Fail f) {
            reply = toReply(obj("errorCode", f.type, "errorMessage", f.getMessage(), "errorType", f.type, "traceId", StandIn.uuid()));
            reply.status = f.status;
        } catch (Exception e) {
            reply = toReply(obj("errorCode", "ER500", "errorMessage", String.valueOf(e), "traceId", StandIn.uuid()));
            reply.status = 500;
        }
        if (reply.location != null) x.getResponseHeaders().add("Location", reply.location);
        x.getResponseHeaders().add("Content-Type", reply.type);
        x.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static String dec(String v) {
        return URLDecoder.decode(v, StandardCharsets.UTF_8);
    }

    private static StandIn.Reply toReply(Object result) {
        if (result instanceof StandIn.Reply) return (StandIn.Reply) result;
        StandIn.Reply r = new StandIn.Reply();
        r.body = (result == null ? "{}" : StandIn.GSON.toJson((JsonElement) result)).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    /** Parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(StandIn.Req r) {
        String type = String.valueOf(r.header("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) throw new Fail("BadRequest", "multipart body expected", 400);
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int pos = indexOf(r.raw, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(r.raw, boundary, start);
            if (next < 0) break;
            int headerEnd = indexOf(r.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(r.raw, start, headerEnd - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) parts.put(headers.substring(n + 6, headers.indexOf('"', n + 6)), Arrays.copyOfRange(r.raw, headerEnd + 4, next - 2));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- stand-in web pages ----

    private Accounts.User user(StandIn.Req r) {
        for (String k : new String[]{"token", "authToken", "authtoken"}) {
            if (r.q(k) == null) continue;
            try {
                return s.accounts.byServerKey(r.q(k).replace(' ', '+')); // the app's zapps pass the sign-in's server key
            } catch (StandIn.Fail notAKey) {
                return s.accounts.byToken(r.q(k));
            }
        }
        return s.accounts.byToken(r.header("X-Zeta-AuthToken"));
    }

    private void pages() {
        s.http("GET", "web/receipt", r -> {
            Accounts.User u = user(r);
            JsonObject info = s.payments.payments.get(String.valueOf(r.q("receiptID")));
            if (info == null || !(u.id.equals(str(info, "payerID")) || u.id.equals(str(info, "payeeID")))) throw new Fail("NotFound", "no receipt", 404);
            JsonObject rc = info.getAsJsonObject("paymentReceipt");
            JsonObject v = rc.getAsJsonObject("value");
            return StandIn.Reply.html("Receipt", "<p>" + esc(str(v, "currency")) + " " + amount(StandIn.num(v, "amount", 0)) + " to "
                    + esc(str(info.getAsJsonObject("payee"), "name")) + "</p><p>Receipt " + esc(str(rc, "receiptID")) + ", "
                    + esc(str(rc, "time")) + "</p>");
        });
        s.http("GET", "web/(zsa|cloudcard/\\w+|tags|med_trans)", r -> {
            Accounts.User u = user(r);
            Wallets.Wallet w = s.wallets.wallet(u);
            StringBuilder sb = new StringBuilder("<p>" + esc(u.name()) + "</p><ul>");
            String only = r.q("cardProgramID");
            for (JsonElement e : w.programs) {
                JsonObject p = e.getAsJsonObject();
                if (only != null && !only.equals(str(p, "cardProgramID"))) continue;
                Wallets.Ledger l = s.wallets.ledgerOf(p);
                sb.append("<li>").append(esc(str(p, "name"))).append(": ").append(l.currency).append(' ').append(amount(l.balance));
                for (int k = l.txns.size() - 1; k >= Math.max(0, l.txns.size() - 5); k--) {
                    JsonObject t = l.txns.get(k);
                    sb.append("<br>").append(esc(str(t, "recordType"))).append(' ').append(amount(StandIn.num(t, "amount", 0)))
                            .append(' ').append(esc(str(t, "remarks")));
                }
                sb.append("</li>");
            }
            if (r.path.endsWith("tags")) for (JsonElement t : w.tags) sb.append("<li>Tag ").append(esc(str(t.getAsJsonObject(), "tagName"))).append("</li>");
            return StandIn.Reply.html(r.m.group(1).replace('/', ' '), sb + "</ul>");
        });
        s.http("GET", "web/communication", r -> {
            user(r);
            return StandIn.Reply.html("Phone bill connection", "<form action=\"communication/save\" method=\"get\">"
                    + "<input type=\"hidden\" name=\"token\" value=\"" + esc(r.q("token")) + "\"><input type=\"hidden\" name=\"cardID\" value=\""
                    + esc(r.q("cardID")) + "\"><label>Phone number <input name=\"phone\"></label> <label>Operator <input name=\"operator\"></label>"
                    + " <button type=\"submit\">Save</button></form>");
        });
        s.http("GET", "web/communication/save", r -> {
            Accounts.User u = user(r);
            String card = r.q("cardID");
            s.wallets.program(s.wallets.wallet(u), String.valueOf(card));
            s.content.saveCardConfig(u, card, "COMMUNICATION", obj("connectionNumber", r.q("phone"), "operator", r.q("operator")));
            return StandIn.Reply.html("Saved", "<p>Connection " + esc(r.q("phone")) + " saved.</p>");
        });
        s.http("GET", "web/legal/(\\w+)", r -> StandIn.Reply.html(r.m.group(1), "<p>Stand-in " + esc(r.m.group(1)) + " page.</p>"));
        s.http("GET", "web/zapps/done", r -> StandIn.Reply.redirect(r.q("callbackUrl")));
        s.http("GET", "web/zapps/([^/]+).*", r -> {
            Accounts.User u = r.q("token") == null && r.q("authToken") == null ? null : user(r); // a zapp's address carries authToken
            // A zapp opened with a callbackUrl (e.g. the onboarding flow) hands control back through it.
            String done = r.q("callbackUrl") == null ? "" : "<form action=\"done\" method=\"get\"><input type=\"hidden\" name=\"callbackUrl\" value=\""
                    + esc(r.q("callbackUrl")) + "\"><button type=\"submit\">Continue</button></form>";
            return StandIn.Reply.html(r.m.group(1), "<p>" + (u == null ? "Not signed in" : "Signed in as " + esc(u.name())) + "</p>" + done);
        });
        s.http("GET", "img/(.+)\\.png", r -> {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((r.m.group(1).hashCode() & 0xff) / 255f, 0.5f, 0.8f);
            for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            StandIn.Reply reply = new StandIn.Reply();
            reply.type = "image/png";
            reply.body = out.toByteArray();
            return reply;
        });
    }

    private static String amount(long paise) {
        return String.format("%.2f", paise / 100.0);
    }
}
