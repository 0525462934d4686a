/*
 * Length-prefixed message framing over a socket's byte streams. Each frame is a four-byte
 * big-endian length followed by that many bytes. The socket's streams are wrapped on first
 * request, and the same wrapper is returned after that.
 */
package in.zeta.apollo.door.socket;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class FramedSocket {

    private final Socket socket;
    private FramedOutputStream framedOutputStream;
    private FramedInputStream framedInputStream;


    public FramedSocket(Socket socket) {
        this.socket = socket;
    }


    public FramedOutputStream getFramedOutputStream() throws IOException {
        if (framedOutputStream == null) {
            framedOutputStream = new FramedOutputStream(socket.getOutputStream());
        }
        return framedOutputStream;
    }

    public FramedInputStream getFramedInputStream() throws IOException {
        if (framedInputStream == null) {
            framedInputStream = new FramedInputStream(socket.getInputStream());
        }
        return framedInputStream;
    }

    public void close() throws IOException {
        socket.close();
    }

    public boolean isConnected() {
        return socket.isConnected();
    }

    public boolean isClosed() {
        return socket.isClosed();
    }


    // Writes each message prefixed with its length
    public static class FramedOutputStream extends DataOutputStream {

        public FramedOutputStream(OutputStream out) {
            super(out);
        }


        /**
         * A 5-byte message writes 9 bytes: the length 5 as a big-endian int, then the payload.
         * This method does not flush.
         */
        public void writeFrame(byte[] message) throws IOException {
            writeInt(message.length);
            write(message);
        }
    }


    // Reads length-prefixed messages
    public static class FramedInputStream extends DataInputStream {

        private static final int READ_CHUNK_SIZE = 8192;

        public FramedInputStream(InputStream is) {
            super(is);
        }


        public byte[] readFrame() throws IOException {
            // readInt blocks until four bytes arrive and throws EOFException if the stream ends
            // first.
            int len = readInt();
            if (len < 0) {
                throw new IOException("Invalid frame length: " + len);
            }
            // Frames up to READ_CHUNK_SIZE bytes are read straight into an array of exact size;
            // readFully throws EOFException if the stream ends early.
            if (len <= READ_CHUNK_SIZE) {
                byte[] frame = new byte[len];
                readFully(frame);
                return frame;
            }
            // Grow the buffer as data arrives rather than trusting the declared length up front
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(READ_CHUNK_SIZE);
            byte[] chunk = new byte[READ_CHUNK_SIZE];
            int remaining = len;
            while (remaining > 0) {
                // With len 20000 the loop reads 8192, 8192, then 3616 bytes, so memory grows only
                // as bytes actually arrive.
                int count = Math.min(remaining, chunk.length);
                readFully(chunk, 0, count);
                buffer.write(chunk, 0, count);
                remaining -= count;
            }
            return buffer.toByteArray();
        }
    }
}
