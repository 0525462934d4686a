package in.zeta.apollo.door;

import timber.log.Timber;
import in.zeta.android.commons.executor.ExceptionHandler;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.door.model.Packet;
import in.zeta.apollo.door.socket.CompressedSocket;
import in.zeta.apollo.door.socket.JsonSocket;

import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import javax.net.SocketFactory;

/**
 * A class for encapsulating the underlying socket-transport for connecting to Door.
 */
public class SocketTransport {

    private final DoorConnectionParams endpoint;
    private String parentConsumerIdentifier;
    private ExceptionHandler exceptionHandler = createExceptionHandler();
    // runs the blocking read loop
    private final ThreadPoolService reader = new ThreadPoolService.BackgroundThreadBuilder("socket-reader")
            .setCorePoolSize(1)
            .setMaxPoolSize(6)
            .setExceptionHandler(exceptionHandler)
            .build();
    // connects, writes and closes the socket
    private final ThreadPoolService runner = new ThreadPoolService.BackgroundThreadBuilder("socket-runner")
            .setCorePoolSize(1)
            .setMaxPoolSize(6)
            .setExceptionHandler(exceptionHandler)
            .build();
    // delivers listener callbacks
    private final ThreadPoolService apiCallbackRunner = new ThreadPoolService.BackgroundThreadBuilder("api-callback-pool")
            .setCorePoolSize(1)
            .setMaxPoolSize(6)
            .setExceptionHandler(exceptionHandler)
            .build();
    private final SocketFactory tlsSocketFactory;

    private JsonSocket socket;

    /**
     * setState checks that the ordinal never goes down. reader and runner are shut down on close,
     * so a closed instance is not reused and ReconnectingTransport creates a new one.
     */
    private volatile SocketState state = SocketState.DISCONNECTED;
    /**
     * Copy-on-write lets a listener remove itself during delivery, as HeartbeatTransport does in
     * onError, without breaking the loop.
     */
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();

    public SocketTransport(DoorConnectionParams endpoint, SocketFactory tlsSocketFactory, String parentConsumerIdentifier) {
        this.endpoint = endpoint;
        this.tlsSocketFactory = tlsSocketFactory;
        this.parentConsumerIdentifier = parentConsumerIdentifier;
    }

    public void connect() {
        // Connecting runs on runner, so the blocking socket creation stays off the caller's
        // thread.
        execute(runner, new Runnable() {
            public void run() {
                try {
                    // establish a TCP/IP connection to the server
                    setState(SocketState.CONNECTING);
                    Socket socket = createSocket();
                    // Layers stack as JSON over optional compression over the TLS socket. This
                    // reassigns only the local variable; the field is set on the next line.
                    socket = endpoint.isCompressed ? new CompressedSocket(socket) : socket;
                    SocketTransport.this.socket = new JsonSocket(socket, parentConsumerIdentifier);

                    // The state becomes CONNECTED before listeners receive onConnected, as
                    // SocketListener documents.
                    setState(SocketState.CONNECTED);
                    notifyConnected();

                    // The read loop starts only after the socket field is set, because readLoop
                    // uses it without a null check.
                    execute(reader, new Runnable() {
                        public void run() {
                            readLoop();
                        }
                    });
                } catch (IOException ex) {
                    Timber.w(ex, "Connecting to Door failed");
                    shutdown(new IOException("Connecting to Door failed", ex));
                }
            }
        });
    }

    private Socket createSocket() throws IOException {
        return tlsSocketFactory.createSocket(endpoint.tlsHost, endpoint.tlsPort);
    }

    /**
     * Returns the current state of the transport.
     * <p>
     * This call is safe to be made from any thread.
     *
     * @return the current state of the transport
     */
    public SocketState getState() {
        return state;
    }

    public boolean isClosed() {
        // Also reports closed before connecting, while socket is still null. sendPacket relies on
        // this to drop early writes.
        return (getState() == SocketState.CLOSED) || (socket == null || !socket.isConnected() || socket.isClosed());
    }

    public void addListener(SocketListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SocketListener listener) {
        listeners.remove(listener);
    }

    /**
     * Send a packet to Door
     *
     * @param packet the {@link Packet} to send
     */
    public void sendPacket(final Packet packet) {
        executeSafely(runner, new Runnable() {
            public void run() {
                // Writes requested before the connection is up, or after close, are logged and
                // dropped, not queued.
                if (!isClosed()) {
                    try {
                        socket.writeJson(packet);
                    } catch (IOException ex) {
                        shutdown(new IOException("Could not write to socket", ex));
                    }
                } else {
                    Timber.i(new IllegalStateException("Socket not connected / is closed"), "Couldn't send packet");
                }
            }
        });
    }

    /**
     * Close the connection with the specified reason
     *
     * @param reason the reason for closing the connection
     */
    public void closeWithReason(final String reason) {
        executeSafely(runner, new Runnable() {
            public void run() {
                shutdown(new IOException("Explicit close called. Reason: " + reason));
            }
        });
    }

    private void readLoop() {
        // Loops until the first failed read. Any throwable, not only an IOException, ends the loop
        // and closes the transport.
        while (true) {
            try {
                Packet packet = socket.readJson(Packet.class);
                notifyPacket(packet);
            } catch (final Throwable t) {
                // Shutdown is handed to runner, the thread shutdown() expects. If runner rejects
                // the task, it is only logged.
                executeSafely(runner, new Runnable() {
                    public void run() {
                        if (!(t instanceof IOException)) {
                            Timber.w(t, "Unexpected error when reading from socket");
                        }
                        shutdown(new IOException("Could not read from socket", t));
                    }
                });
                break;
            }
        }
    }

    // this should run on the runner thread
    private void shutdown(IOException ex) {
        // Repeated calls after CLOSED do nothing, so a close racing with a read error does not
        // notify listeners twice from this path.
        if (state != SocketState.CLOSED) {
            Timber.v(ex, "Shutting down Transport");
            try {
                // CLOSED is set before the socket is closed, so the read failure this causes finds
                // the state already closed.
                setState(SocketState.CLOSED);
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ex2) {
                Timber.w(ex2, "Closing socket failed");
            }
            // Listeners are notified before the pools stop. apiCallbackRunner is shut down only
            // after this callback is queued, so it is still delivered.
            notifyError(ex);
            reader.shutdown();
            runner.shutdown();
            apiCallbackRunner.shutdown();
        }
    }

    private void setState(SocketState state) {
        // Allowed moves keep or raise the ordinal. Example: CONNECTED to CLOSED passes, but CLOSED
        // to CONNECTING fails the condition.
        com.google.common.base.Preconditions.checkArgument(this.state.ordinal() <= state.ordinal(), String.format("Invalid state change requested from %s to %s", this.state, state));
        Timber.d("State changing from: " + this.state + " to: " + state);
        this.state = state;
    }

    private void notifyConnected() {
        execute(apiCallbackRunner, new Runnable() {
            public void run() {
                for (SocketListener listener : listeners) {
                    listener.onConnected();
                }
            }
        });
    }

    private void notifyPacket(final Packet packet) {
        // Packet delivery tolerates a rejected task. Connect and error delivery use plain execute
        // instead.
        executeSafely(apiCallbackRunner, new Runnable() {
            @Override
            public void run() {
                for (SocketListener listener : listeners) {
                    listener.onPacket(packet);
                }
            }
        });
    }

    private void notifyError(final IOException ex) {
        execute(apiCallbackRunner, new Runnable() {
            public void run() {
                for (SocketListener listener : listeners) {
                    listener.onError(ex);
                }
            }
        });
    }

    private static void execute(Executor executor, Runnable runnable) {
        executor.execute(runnable);
    }

    private static void executeSafely(Executor executor, Runnable runnable) {
        try {
            execute(executor, runnable);
        } catch (RejectedExecutionException e) {
            Timber.v(e, String.format("RejectedExecutionException for task %s by executorService %s", runnable, executor));
        }
    }

    // rethrows uncaught pool errors on a fresh thread
    private ExceptionHandler createExceptionHandler() {
        return new ExceptionHandler() {
            @Override
            public void handle(final Throwable t) {
                // Rethrowing on a new thread sends the error to the default uncaught-exception
                // handler instead of leaving it inside the pool.
                new Thread(new Runnable() {
                    public void run() {
                        throw new RuntimeException(t.getMessage(), t);
                    }
                }).start();
            }
        };
    }

    /**
     * The states for the transport
     */
    public enum SocketState {
        /**
         * Declaration order is the allowed transition order, because setState compares ordinals.
         * Adding or reordering constants changes which moves pass.
         */
        DISCONNECTED, CONNECTING, CONNECTED, CLOSED
    }

    /**
     * A listener for transport events.
     */
    public static abstract class SocketListener {
        /**
         * Called when the connection is established.
         * <p>
         * Note: the state will have changed to CONNECTED before this call is made.
         */
        public void onConnected() {
        }

        /**
         * Called when a packet is received from the socket.
         */
        public void onPacket(Packet packet) {
        }

        /**
         * Called when the socket has encountered an error that has caused it to close permanently.
         * <p>
         * Note: the state will have been changed to CLOSED
         */
        public void onError(IOException ex) {
        }
    }
}
