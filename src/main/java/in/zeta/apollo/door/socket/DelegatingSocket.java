/*
 * Socket subclass that forwards its overridden operations to a wrapped Socket, so a wrapper can
 * stand wherever a Socket is expected. The superclass Socket part is created unconnected, and the
 * overridden methods never use it. Address, options and connection state all come from
 * wrappedSocket. The input and output streams are the exception: they come from the in and out
 * fields when those are set. Otherwise they are fetched from the wrapped socket on first request
 * and cached, which lets subclasses such as CompressedSocket put their own streams in place.
 */
package in.zeta.apollo.door.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;

public class DelegatingSocket extends Socket {

    /**
     * Target of all forwarding; a null socket passed to the constructor makes each forwarded call
     * fail with NullPointerException.
     */
    protected Socket wrappedSocket;
    /**
     * Stream handed out by getInputStream; when null, the wrapped socket's stream is fetched and
     * stored here on first use.
     */
    protected InputStream in;
    /**
     * Same for getOutputStream; once set, later calls return this object rather than asking the
     * wrapped socket again.
     */
    protected OutputStream out;


    public DelegatingSocket(Socket socket) {
        this(socket, null, null);
    }

    /**
     * Non-null streams given here are used for reading and writing instead of the wrapped socket's
     * own, while socket operations still go to the wrapped socket.
     */
    public DelegatingSocket(Socket socket, InputStream in, OutputStream out) {
        this.wrappedSocket = socket;
        this.in = in;
        this.out = out;
    }


    @Override
    public void close() throws IOException {
        // Closes only the wrapped socket; the in and out fields are left as they are.
        wrappedSocket.close();
    }

    @Override
    public InetAddress getInetAddress() {
        return wrappedSocket.getInetAddress();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // The first call stores the wrapped socket's stream, so repeated calls return the same
        // object.
        if (in == null) {
            in = wrappedSocket.getInputStream();
        }
        return in;
    }

    @Override
    public boolean getKeepAlive() throws SocketException {
        return wrappedSocket.getKeepAlive();
    }

    @Override
    public InetAddress getLocalAddress() {
        return wrappedSocket.getLocalAddress();
    }

    @Override
    public int getLocalPort() {
        return wrappedSocket.getLocalPort();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        if (out == null) {
            out = wrappedSocket.getOutputStream();
        }
        return out;
    }

    @Override
    public int getPort() {
        return wrappedSocket.getPort();
    }

    @Override
    public int getSoLinger() throws SocketException {
        return wrappedSocket.getSoLinger();
    }

    @Override
    public int getReceiveBufferSize() throws SocketException {
        return wrappedSocket.getReceiveBufferSize();
    }

    @Override
    public int getSendBufferSize() throws SocketException {
        return wrappedSocket.getSendBufferSize();
    }

    @Override
    public int getSoTimeout() throws SocketException {
        return wrappedSocket.getSoTimeout();
    }

    @Override
    public boolean getTcpNoDelay() throws SocketException {
        return wrappedSocket.getTcpNoDelay();
    }

    @Override
    public void setKeepAlive(boolean on) throws SocketException {
        wrappedSocket.setKeepAlive(on);
    }

    @Override
    public void setSendBufferSize(int size) throws SocketException {
        wrappedSocket.setSendBufferSize(size);
    }

    @Override
    public void setReceiveBufferSize(int size) throws SocketException {
        wrappedSocket.setReceiveBufferSize(size);
    }

    @Override
    public void setSoLinger(boolean on, int timeout) throws SocketException {
        wrappedSocket.setSoLinger(on, timeout);
    }

    @Override
    public void setSoTimeout(int timeout) throws SocketException {
        wrappedSocket.setSoTimeout(timeout);
    }

    @Override
    public void setTcpNoDelay(boolean on) throws SocketException {
        wrappedSocket.setTcpNoDelay(on);
    }

    @Override
    public String toString() {
        // Describes the wrapped socket's connection rather than the unconnected superclass part.
        return wrappedSocket.toString();
    }

    @Override
    public void shutdownInput() throws IOException {
        wrappedSocket.shutdownInput();
    }

    @Override
    public void shutdownOutput() throws IOException {
        wrappedSocket.shutdownOutput();
    }

    @Override
    public SocketAddress getLocalSocketAddress() {
        return wrappedSocket.getLocalSocketAddress();
    }

    @Override
    public SocketAddress getRemoteSocketAddress() {
        return wrappedSocket.getRemoteSocketAddress();
    }

    @Override
    public boolean isBound() {
        return wrappedSocket.isBound();
    }

    @Override
    public boolean isConnected() {
        return wrappedSocket.isConnected();
    }

    @Override
    public boolean isClosed() {
        return wrappedSocket.isClosed();
    }

    @Override
    public void bind(SocketAddress localAddr) throws IOException {
        wrappedSocket.bind(localAddr);
    }

    @Override
    public void connect(SocketAddress remoteAddr) throws IOException {
        // Connecting acts on the wrapped socket only; the wrapper's own Socket state stays
        // unconnected, while isConnected reports the wrapped socket's state.
        wrappedSocket.connect(remoteAddr);
    }

    @Override
    public void connect(SocketAddress remoteAddr, int timeout) throws IOException {
        wrappedSocket.connect(remoteAddr, timeout);
    }

    @Override
    public boolean isInputShutdown() {
        return wrappedSocket.isInputShutdown();
    }

    @Override
    public boolean isOutputShutdown() {
        return wrappedSocket.isOutputShutdown();
    }

    @Override
    public void setReuseAddress(boolean on) throws SocketException {
        wrappedSocket.setReuseAddress(on);
    }

    @Override
    public boolean getReuseAddress() throws SocketException {
        return wrappedSocket.getReuseAddress();
    }

    @Override
    public void setOOBInline(boolean on) throws SocketException {
        wrappedSocket.setOOBInline(on);
    }

    @Override
    public boolean getOOBInline() throws SocketException {
        return wrappedSocket.getOOBInline();
    }

    @Override
    public void setTrafficClass(int value) throws SocketException {
        wrappedSocket.setTrafficClass(value);
    }

    @Override
    public int getTrafficClass() throws SocketException {
        return wrappedSocket.getTrafficClass();
    }

    @Override
    public void sendUrgentData(int value) throws IOException {
        wrappedSocket.sendUrgentData(value);
    }

    @Override
    public SocketChannel getChannel() {
        // Returns the wrapped socket's channel, which is null unless that socket came from a
        // SocketChannel; I/O through it bypasses the in and out fields.
        return wrappedSocket.getChannel();
    }

    @Override
    public void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
        wrappedSocket.setPerformancePreferences(connectionTime, latency, bandwidth);
    }
}
