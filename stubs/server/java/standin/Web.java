/*
 * Stand-in server, HTTP side: one loopback port (JDK HttpServer) for every REST path the app calls
 * (routes registered by the service classes, matched on the end of the path so any base URL prefix
 * works) and plain stand-in web pages: receipts, account and card pages, the communication
 * connection form, legal pages, zapp pages and generated placeholder images; the same over TLS on a second port
 * (the door's certificate) for pages whose zapp bridge runs only on https.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

import javax.imageio.ImageIO;

import static standin.StandIn.Fail;
import static standin.StandIn.esc;
import static standin.StandIn.obj;
import static standin.StandIn.str;

final class Web {

    private final StandIn s;
    private final HttpServer server;
    private HttpsServer secure;
    private final Executor threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-http");
        t.setDaemon(true);
        return t;
    });

    Web(StandIn s, int port) throws IOException {
        this.s = s;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.createContext("/", this::serve);
        server.setExecutor(threads);
    }

    /** Serves the same paths over TLS 1.2 (as the door does) on a free port; returns its base URL. */
    String secure(SSLContext tls) throws IOException {
        secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 50);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls) {
            @Override
            public void configure(HttpsParameters p) {
                SSLParameters params = tls.getDefaultSSLParameters();
                params.setProtocols(new String[] {"TLSv1.2"});
                p.setSSLParameters(params);
            }
        });
        secure.createContext("/", this::serve);
        secure.setExecutor(threads);
        return "https://localhost:" + secure.getAddress().getPort() + "/";
    }

    int port() {
        return server.getAddress().getPort();
    }

    void start() {
        pages();
        server.start();
        secure.start();
    }

    void stop() {
        server.stop(0);
        secure.stop(0);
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
        for (String k : new String[]{"token", "authToken", "authtoken", "sessionToken"}) {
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
        // The account (index.html), card program (vouchers, cardprogram, merchant), medical transactions and tags
        // (the root) pages at the paths the app builds; a program page without a token shows the program by its id.
        s.http("GET", "(index\\.html|vouchers|cardprogram|merchant|med_trans\\.html|(?<=^/))", r -> {
            String only = r.q("cardProgramID") != null ? r.q("cardProgramID") : r.q("programid");
            Accounts.User u = r.m.group(1).matches("cardprogram|merchant") ? null : user(r);
            Wallets.Wallet w = u == null ? null : s.wallets.wallet(u);
            if (u == null) for (Wallets.Wallet o : s.wallets.wallets.values()) for (JsonElement p : o.programs) if (String.valueOf(only).equals(str(p.getAsJsonObject(), "cardProgramID"))) w = o;
            if (w == null) throw new Fail("NotFound", "no card program " + only, 404);
            String page = r.m.group(1).isEmpty() ? "tags" : r.m.group(1).replace(".html", "");
            StringBuilder sb = new StringBuilder(u == null ? "<ul>" : "<p>" + esc(u.name()) + "</p><ul>"), picks = new StringBuilder();
            for (JsonElement e : w.programs) {
                JsonObject p = e.getAsJsonObject();
                if (only != null && !only.equals(str(p, "cardProgramID"))) continue;
                Wallets.Ledger l = s.wallets.ledgerOf(p);
                // the medical transactions page's choices: the debits a medical bill is claimed against
                for (JsonObject t : l.txns) if ("DEBIT".equals(str(t, "recordType")))
                    picks.append("<label><input type=\"radio\" name=\"transactionID\" value=\"").append(esc(str(t, "transactionID")))
                            .append("\"> ").append(esc(str(t, "remarks"))).append(' ').append(amount(StandIn.num(t, "amount", 0))).append(" (")
                            .append(esc(str(t, "transactionID"))).append(")</label> ");
                sb.append("<li>").append(esc(str(p, "name"))).append(": ").append(l.currency).append(' ').append(amount(l.balance));
                for (int k = l.txns.size() - 1; k >= Math.max(0, l.txns.size() - 5); k--) {
                    JsonObject t = l.txns.get(k);
                    sb.append("<br>").append(esc(str(t, "recordType"))).append(' ').append(amount(StandIn.num(t, "amount", 0)))
                            .append(' ').append(esc(str(t, "remarks")));
                }
                sb.append("</li>");
            }
            if (page.equals("med_trans")) { // the transaction a medical bill is claimed against, picked as the page's script does
                sb.append("</ul><form action=\"web/med/pick\" method=\"get\"><input type=\"hidden\" name=\"authToken\" value=\"")
                        .append(esc(r.q("authToken"))).append("\">").append(picks).append("<button type=\"submit\">Claim</button></form><ul>");
            }
            if (page.equals("tags")) for (JsonElement t : w.tags) sb.append("<li>Tag ").append(esc(str(t.getAsJsonObject(), "tagName"))).append("</li>");
            if (page.equals("index")) sb.append("</ul><form action=\"web/zsa/go\" method=\"get\"><label><input type=\"radio\" name=\"to\" value=\"addSelfie\">")
                    .append(" Add your selfie</label> <label><input type=\"radio\" name=\"to\" value=\"addCardPic\"> Add a photo of your card</label>")
                    .append(" <label><input type=\"radio\" name=\"to\" value=\"addFunds\"> Add \u20b91 to the account</label> <button type=\"submit\">Go</button></form><ul>");
            return StandIn.Reply.html(page.equals("index") ? "Savings account" : page, sb + "</ul>");
        });
        // The picked transaction goes back to the app's bill upload endpoint with its amount, which the app's web view takes.
        s.http("GET", "web/med/pick", r -> {
            for (JsonElement e : s.wallets.wallet(user(r)).programs) for (JsonObject t : s.wallets.ledgerOf(e.getAsJsonObject()).txns)
                if (str(t, "transactionID").equals(r.q("transactionID")))
                    return StandIn.Reply.redirect("zeta://uploadBill/?transactionID=" + r.q("transactionID") + "&amount=" + amount(StandIn.num(t, "amount", 0)));
            throw new Fail("NotFound", "no transaction " + r.q("transactionID"), 404);
        });
        // The account page's choice hands back to the app's own zsa endpoint, which the app's web view takes.
        s.http("GET", "web/zsa/go", r -> StandIn.Reply.redirect("zeta://zsa/" + r.q("to")));
        // The app hands the connection page its card and token after "#/", which only the page's script reads.
        s.http("GET", "communication/dist", r -> StandIn.Reply.html("Phone bill connection", "<form action=\"save\" method=\"get\">"
                + "<input type=\"hidden\" name=\"authToken\" value=\"\"><input type=\"hidden\" name=\"cardID\" value=\"\">"
                + "<label>Phone number <input name=\"phone\"></label> <label>Operator <input name=\"operator\"></label> <button type=\"submit\">Save</button></form>"
                + "<script>new URLSearchParams(location.hash.replace(/^#\\/\\?/, '')).forEach(function (v, k) { var f = document.forms[0][k]; if (f) f.value = v; });</script>"));
        s.http("GET", "communication/dist/save", r -> {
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
