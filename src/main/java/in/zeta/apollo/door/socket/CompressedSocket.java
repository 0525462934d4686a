/*
 * Socket wrapper that zlib-compresses everything written and inflates everything read. It installs
 * deflater and inflater streams over the wrapped socket's streams the first time each is
 * requested.
 */
package in.zeta.apollo.door.socket;

import android.annotation.SuppressLint;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class CompressedSocket extends DelegatingSocket {

    public CompressedSocket(Socket socket) {
        super(socket);
    }


    @SuppressLint("NewApi")
    @Override
    public OutputStream getOutputStream() throws IOException {
        if (out == null) {
            // With sync flush, flush() pushes out all data compressed so far, so a flushed message
            // reaches the peer without waiting for more input.
            out = new DeflaterOutputStream(wrappedSocket.getOutputStream(), true);
        }

        return super.getOutputStream();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (in == null) {
            in = new InflaterInputStream(wrappedSocket.getInputStream());
        }

        return super.getInputStream();
    }
}
