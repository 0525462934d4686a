/*
 * Stand-in server, door side: the app's socket protocol (in/zeta/apollo/door) on a TLS loopback port.
 * Each frame is a 4-byte big-endian length and a UTF-8 JSON Packet; when the client opens with a zlib
 * stream (CompressedSocket) both directions are zlib with a sync flush after each frame.
 * start{uaInfo} is kept, ping gets pong, timeSync gets timeSyncResponse, auth gets authSuccess or
 * authFailure, request gets response (or fragments then a summary), and pushes go out as message.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

final class DoorServer {

    /** One client connection; user is set by a successful auth. */
    final class Conn {
        final Socket socket;
        DataOutputStream out;
        volatile Accounts.User user;
        JsonObject uaInfo;

        Conn(Socket socket) {
            this.socket = socket;
        }

        void push(JsonObject message) {
            send(StandIn.obj("type", "message", "message", message));
        }

        synchronized void send(JsonObject packet) {
            try {
                byte[] b = StandIn.GSON.toJson(packet).getBytes(StandardCharsets.UTF_8);
                out.writeInt(b.length);
                out.write(b);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final StandIn s;
    private final SSLServerSocket server;
    private final java.security.cert.Certificate cert;
    final SSLContext tls;
    final List<Conn> conns = new CopyOnWriteArrayList<>();

    DoorServer(StandIn s, int port, Path keystore, char[] password) throws Exception {
        this.s = s;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, password);
        }
        cert = ks.getCertificate(ks.aliases().nextElement());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        // The app puts SpongyCastle first among the JVM's providers; its RSA-PSS signer fails without a SecureRandom,
        // so this in-process server signs its handshake with PKCS#1 (TLS 1.2), which that provider does sign.
        System.setProperty("jdk.tls.server.SignatureSchemes", "rsa_pkcs1_sha256,rsa_pkcs1_sha384,rsa_pkcs1_sha512");
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        server.setEnabledProtocols(new String[] {"TLSv1.2"});
    }

    int port() {
        return server.getLocalPort();
    }

    /** The certificate pin as pinning code compares it: base64 SHA-256 of the SubjectPublicKeyInfo. */
    String pin() throws Exception {
        return Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(cert.getPublicKey().getEncoded()));
    }

    void start() {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Conn c = new Conn(server.accept());
                    conns.add(c);
                    Thread reader = new Thread(() -> serve(c), "standin-door-conn");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-door");
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) c.close();
    }

    int pushToUser(String userId, JsonObject message) {
        int sent = 0;
        for (Conn c : conns) {
            if (c.user != null && c.user.id.equals(userId)) {
                c.push(message);
                sent++;
            }
        }
        return sent;
    }

    private void serve(Conn c) {
        try {
            BufferedInputStream raw = new BufferedInputStream(c.socket.getInputStream());
            raw.mark(1);
            int first = raw.read();
            raw.reset();
            // A zlib stream opens with 0x78; a plain frame with the high byte of its length (0).
            boolean compressed = first == 0x78;
            OutputStream os = c.socket.getOutputStream();
            if (compressed) os = new DeflaterOutputStream(os, true);
            c.out = new DataOutputStream(os);
            DataInputStream in = new DataInputStream(compressed ? new InflaterInputStream(raw) : raw);
            while (true) {
                int len = in.readInt();
                if (len < 0) throw new IOException("bad frame length " + len);
                byte[] frame = new byte[len];
                in.readFully(frame);
                handle(c, JsonParser.parseString(new String(frame, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        } catch (Exception e) {
            c.close();
        }
    }

    private void handle(Conn c, JsonObject packet) {
        String type = StandIn.str(packet, "type");
        if (type == null) return;
        switch (type) {
            case "start":
                JsonElement payload = StandIn.find(packet.get("requestData"), "uaInfo");
                c.uaInfo = payload != null && payload.isJsonObject() ? payload.getAsJsonObject() : null;
                break;
            case "ping":
                c.send(StandIn.obj("type", "pong"));
                break;
            case "timeSync":
                c.send(StandIn.obj("type", "timeSyncResponse", "epochTime", s.now()));
                break;
            case "auth":
                JsonObject info = packet.getAsJsonObject("authInfo");
                String requestId = StandIn.str(info, "requestID");
                try {
                    JsonObject ok;
                    synchronized (s) {
                        ok = s.accounts.doorAuth(info, c);
                    }
                    ok.addProperty("requestID", requestId);
                    c.send(StandIn.obj("type", "authSuccess", "authInfo", ok));
                } catch (StandIn.Fail f) {
                    c.send(StandIn.obj("type", "authFailure", "authInfo", StandIn.obj("requestID", requestId,
                            "error", StandIn.obj("type", f.type, "message", f.getMessage()))));
                } catch (Exception e) {
                    c.send(StandIn.obj("type", "authFailure", "authInfo", StandIn.obj("requestID", requestId,
                            "error", StandIn.obj("type", "InternalServerException", "message", String.valueOf(e)))));
                }
                break;
            case "request":
                request(c, packet.getAsJsonObject("requestData"));
                break;
            default:
                break;
        }
    }

    private void request(Conn c, JsonObject data) {
        StandIn.Call call = new StandIn.Call();
        call.to = StandIn.str(data, "to");
        call.version = StandIn.str(data, "version");
        call.method = StandIn.str(data, "method");
        JsonElement body = data.get("payload");
        call.body = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        call.user = c.user;
        call.conn = c;
        String requestId = StandIn.str(data, "requestID");
        String from = call.to;
        try {
            if (call.to == null || call.method == null) throw new StandIn.Fail("InvalidRequestException", "to and method are required");
            int at = call.to.indexOf('@');
            call.target = at > 0 ? call.to.substring(0, at) : null;
            Object result = s.dispatch(call);
            if (result instanceof StandIn.Fragments) {
                StandIn.Fragments f = (StandIn.Fragments) result;
                for (JsonElement item : f.items) c.send(response(from, requestId, item, true));
                c.send(response(from, requestId, f.summary, false));
            } else {
                c.send(response(from, requestId, (JsonElement) result, false));
            }
        } catch (StandIn.Fail f) {
            c.send(error(from, requestId, f.type, f.getMessage()));
        } catch (Exception e) {
            c.send(error(from, requestId, "InternalServerException", String.valueOf(e)));
        }
    }

    private static JsonObject response(String from, String requestId, JsonElement payload, boolean fragment) {
        return StandIn.obj("type", "response", "responseData", StandIn.obj("type", "response", "from", from,
                "requestID", requestId, "payload", payload == null ? JsonNull.INSTANCE : payload, "fragment", fragment));
    }

    private static JsonObject error(String from, String requestId, String type, String message) {
        return StandIn.obj("type", "response", "responseData", StandIn.obj("type", "error", "from", from,
                "requestID", requestId, "error", StandIn.obj("type", type, "message", message), "fragment", false));
    }
}
