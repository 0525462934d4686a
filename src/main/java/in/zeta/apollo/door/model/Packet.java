/*
 * The top-level frame exchanged over the connection: a type tag plus the body that goes with it,
 * such as request data, response data, auth info or an error, with the other body slots null.
 * Factory methods build the request, auth and start frames, and shared constants supply the ping,
 * pong and time-sync frames, which have no body. The nested adapter maps the enum to and from
 * short string keys on the wire, and any unknown key becomes UNKNOWN. message and epochTime are
 * mutable and are set outside the constructor.
 */
package in.zeta.apollo.door.model;

import com.google.common.base.Objects;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class Packet {
    /**
     * One shared instance of each body-less frame is used everywhere, so its mutable message and
     * epochTime fields are shared too.
     */
    public static final Packet PONG = new Packet(PacketType.PONG, null, null, null, null);
    public static final Packet PING = new Packet(PacketType.PING, null, null, null, null);
    public static final Packet TIME_SYNC = new Packet(PacketType.TIME_SYNC, null, null, null, null);

    /**
     * With this annotation Gson uses PacketTypeAdapter for the enum, so the wire form is the key,
     * for example "authSuccess" rather than AUTH_SUCCESS.
     */
    @JsonAdapter(PacketTypeAdapter.class)
    public enum PacketType {
        START("start"),
        PING("ping"),
        PONG("pong"),
        REQUEST("request"),
        RESPONSE("response"),
        MESSAGE("message"),
        ERROR("error"),
        AUTH("auth"),
        AUTH_SUCCESS("authSuccess"),
        AUTH_FAILURE("authFailure"),
        CONFIGURE("configure"),
        TIME_SYNC("timeSync"),
        TIME_SYNC_RESPONSE("timeSyncResponse"),
        UNKNOWN("unknown"),
        ;

        private String key;

        PacketType(String key) {
            this.key = key;
        }

        /**
         * Scans every constant in order. An unmatched key such as "foo" gives UNKNOWN, and so does
         * null, because key.equals(null) is false.
         */
        static PacketType getValueOf(String key) {
            for (PacketType type : values())
                if (type.key.equals(key)) return type;

            return UNKNOWN;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    public final PacketType       type;
    public final RequestData      requestData;
    public final ResponseData     responseData;
    public final AuthInfo         authInfo;
    public final ServerError      error;
    public       Message2         message;
    public       long             epochTime;

    public Packet(PacketType type, RequestData requestData, ResponseData responseData,
                  AuthInfo authInfo, ServerError serverError) {
        this.type = type;
        this.requestData = requestData;
        this.responseData = responseData;
        this.authInfo = authInfo;
        this.error = serverError;
    }

    public static Packet ofRequest(RequestData requestData) {
        return new Packet(PacketType.REQUEST, requestData, null, null, null);
    }

    public static Packet ofAuth(AuthInfo authInfo) {
        return new Packet(PacketType.AUTH, null, null, authInfo, null);
    }

    /**
     * A start frame uses the request slot. The credentials become the payload of a RequestData
     * with a fresh request id and null target, version and method.
     */
    public static Packet ofStart(JsonElement credentials) {
        return new Packet(PacketType.START, Request2.createRequestData(credentials), null, null, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        Packet packet = (Packet) other;
        return Objects.equal(type, packet.type) &&
               Objects.equal(requestData, packet.requestData) &&
               Objects.equal(responseData, packet.responseData) &&
               Objects.equal(authInfo, packet.authInfo) &&
               Objects.equal(error, packet.error) &&
               Objects.equal(message, packet.message);
    }

    @Override
    public int hashCode() {
        // message is compared in equals but not hashed here. That is consistent, because the
        // hashed fields are a subset of the compared ones.
        return Objects.hashCode(type, requestData, responseData, authInfo, error);
    }

    @Override
    public String toString() {
        return "Packet{" +
               "type=" + type +
               ", requestData=" + requestData +
               ", responseData=" + responseData +
               ", message=" + message +
               ", authInfo=" + authInfo +
               ", error=" + error +
               '}';
    }

    private static class PacketTypeAdapter extends TypeAdapter<PacketType> {

        @Override
        public PacketType read(JsonReader in) throws IOException {
            return readType(in);
        }

        @Override
        public void write(JsonWriter out, PacketType packetType) throws IOException {
            writeType(out, packetType);
        }

        public void writeType(JsonWriter writer, PacketType packetType) throws IOException {
            writer.value(packetType.toString());
        }

        public PacketType readType(JsonReader jsonReader) throws IOException {
            return PacketType.getValueOf(jsonReader.nextString());
        }
    }
}
