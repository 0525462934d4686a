/*
 * JSON message layer on top of StringSocket, where each message is one UTF-8 string frame holding
 * a JSON document. Writing serializes an object with a shared Gson, logs it tagged with
 * parentConsumerIdentifier, frames it and flushes. Reading takes one frame, logs it, parses it as
 * a JSON object and maps it to the requested class. The stream wrappers form a chain: JSON over
 * string over framed over the socket's stream. Every accessor here, inherited ones included,
 * returns the outermost JSON stream, so frames are parsed only at that layer while the inner
 * wrappers just pass bytes through.
 */
package in.zeta.apollo.door.socket;

import logging.core.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.Socket;

public class JsonSocket extends StringSocket {

    /**
     * serializeNulls writes null fields as JSON null instead of dropping them, and
     * disableHtmlEscaping leaves characters such as < and = unescaped.
     */
    private static Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private JsonInputStream jsonInputStream;
    private JsonOutputStream jsonOutputStream;
    private String parentConsumerIdentifier;



    private static class JsonOutputStream extends StringSocket.StringOutputStream {

        private String parentConsumerIdentifier;

        private JsonOutputStream(FramedOutputStream out, String parentConsumerIdentifier) {
            super(out);
            this.parentConsumerIdentifier = parentConsumerIdentifier;
        }

        private void writeJson(Object object) throws IOException {
            String jsonContent = gson.toJson(object);
            Logger.log("[" + parentConsumerIdentifier + "] " + "Stream Writing JSON:" + jsonContent);
            writeString(jsonContent);
        }
    }


    private static class JsonInputStream extends StringSocket.StringInputStream {

        private String parentConsumerIdentifier;

        private JsonInputStream(FramedInputStream in,
                                String parentConsumerIdentifier) {
            super(in);
            this.parentConsumerIdentifier = parentConsumerIdentifier;
        }

        private JsonObject readJsonObject() throws IOException {
            String jsonContent = readString();
            Logger.log("[" + parentConsumerIdentifier + "] " + "Stream Read JSON:" + jsonContent);
            // A frame that is not a JSON object fails. Malformed text throws Gson's
            // JsonSyntaxException, and a valid array or primitive throws IllegalStateException
            // from getAsJsonObject.
            return new JsonParser().parse(jsonContent).getAsJsonObject();
        }

        private <T> T readJson(Class<T> type) throws IOException {
            JsonObject jsonObject = readJsonObject();
            return gson.fromJson(jsonObject, type);
        }
    }


    public JsonSocket(Socket socket, String parentConsumerIdentifier) {
        super(socket);
        this.parentConsumerIdentifier = parentConsumerIdentifier;
    }


    // All lower-level stream accessors hand out the JSON streams
    @Override
    public FramedOutputStream getFramedOutputStream() throws IOException {
        return getJsonOutputStream();
    }

    @Override
    public FramedInputStream getFramedInputStream() throws IOException {
        return getJsonInputStream();
    }

    @Override
    public StringOutputStream getStringOutputStream() throws IOException {
        return getJsonOutputStream();
    }

    @Override
    public StringInputStream getStringInputStream() throws IOException {
        return getJsonInputStream();
    }

    public JsonInputStream getJsonInputStream() throws IOException {
        if (jsonInputStream == null) {
            // Calling super reaches StringSocket's accessor, which wraps FramedSocket's stream;
            // the overridden accessors would loop back into this method while the field is still
            // null.
            jsonInputStream = new JsonInputStream(super.getStringInputStream(), parentConsumerIdentifier);
        }
        return jsonInputStream;
    }

    public JsonOutputStream getJsonOutputStream() throws IOException {
        if (jsonOutputStream == null) {
            jsonOutputStream = new JsonOutputStream(super.getStringOutputStream(), parentConsumerIdentifier);
        }
        return jsonOutputStream;
    }

    public void writeJson(Object object) throws IOException {
        getJsonOutputStream().writeJson(object);
        // The flush passes down through every wrapper to the socket's stream, so each message
        // leaves the buffers before this call returns.
        flushOutput();
    }

    private void flushOutput() throws IOException {
        getJsonOutputStream().flush();
    }

    public <T> T readJson(Class<T> type) throws IOException {
        return getJsonInputStream().readJson(type);
    }
}
