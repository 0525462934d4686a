/*
 * Adds UTF-8 text messages to FramedSocket: each string is written as one frame, and each frame
 * read back is decoded as a string. The string streams wrap the framed streams on first request.
 * The framed accessors are overridden to return them, so callers of either accessor get the same
 * object.
 */
package in.zeta.apollo.door.socket;

import com.google.common.base.Charsets;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public class StringSocket extends FramedSocket {

    private StringInputStream stringInputStream;
    private StringOutputStream stringOutputStream;


    public StringSocket(Socket socket) {
        super(socket);
    }


    // Framed stream accessors hand out the string streams
    @Override
    public FramedOutputStream getFramedOutputStream() throws IOException {
        return getStringOutputStream();
    }

    @Override
    public FramedInputStream getFramedInputStream() throws IOException {
        return getStringInputStream();
    }


    public static class StringOutputStream extends FramedOutputStream {

        public StringOutputStream(OutputStream out) {
            super(out);
        }


        public void writeString(String message) throws IOException {
            // The length prefix counts encoded bytes, not characters, so a string with non-ASCII
            // characters frames more bytes than its length().
            writeFrame(message.getBytes(Charsets.UTF_8));
        }
    }


    public static class StringInputStream extends FramedInputStream {

        protected StringInputStream(FramedInputStream is) {
            super(is);
        }

        public String readString() throws IOException {
            return new String(readFrame(), Charsets.UTF_8);
        }
    }

    public StringInputStream getStringInputStream() throws IOException {
        if (stringInputStream == null) {
            // Calling super skips the override above, which would call back into this method
            // before the field is set.
            stringInputStream = new StringInputStream(super.getFramedInputStream());
        }
        return stringInputStream;
    }

    public StringOutputStream getStringOutputStream() throws IOException {
        if (stringOutputStream == null) {
            stringOutputStream = new StringOutputStream(super.getFramedOutputStream());
        }
        return stringOutputStream;
    }
}
