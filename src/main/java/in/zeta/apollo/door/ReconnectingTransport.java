/*
 * Keeps at most one HeartbeatTransport at a time, guarded by lock, and relays its events to a
 * single ReconnectingListener. When the socket reports an error, the transport is dropped and the
 * listener hears onDisconnect. If connect is still requested, a fresh connect runs after 5
 * seconds. requestedConnect is set by connect() and cleared by disconnect(), and it decides
 * whether any retry happens. state is volatile and is read without the lock.
 */
package in.zeta.apollo.door;

import timber.log.Timber;
import in.zeta.apollo.door.model.Packet;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

/**
 * Decorates a HeartbeatTransport by attempting to re-establish the connection when it is lost.
 */
public class ReconnectingTransport {

  private static final long BACKOFF_DELAY = TimeUnit.SECONDS.toMillis(5);

  private final DoorConnectionParams endpoint;
  private final SocketFactory tlsSocketFactory;
  /**
   * Null means no live or pending socket; connect() does nothing while it is set.
   */
  private SocketTransport transport;
  private final Object lock = new Object();
  private Timer timer;

  private ReconnectingListener listener = ReconnectingListener.NOP_LISTENER;

  private volatile ConnectionState state = ConnectionState.IDLE;
  /**
   * Volatile because the backoff timer thread reads it without taking the lock.
   */
  private volatile boolean requestedConnect = false;
  private String parentConsumerIdentifier;

  public ReconnectingTransport(DoorConnectionParams endpoint, SocketFactory tlsSocketFactory, String parentConsumerIdentifier) {
    this.endpoint = endpoint;
    this.tlsSocketFactory = tlsSocketFactory;
    this.parentConsumerIdentifier = parentConsumerIdentifier;
  }

  public void connect() {
    // Set before taking the lock so that a backoff task about to run sees the request.
    requestedConnect = true;

    synchronized (lock) {
      if (transport == null) {
        setState(ConnectionState.CONNECTING);
        transport = new HeartbeatTransport(endpoint, tlsSocketFactory, parentConsumerIdentifier);
        transport.addListener(transportListener);
        transport.connect();
      }
    }
  }

  public void disconnect() {
    requestedConnect = false;

    synchronized (lock) {
      if (timer != null) {
        timer.cancel();
        timer = null;
      }
      // The listener is removed before closing, so the old socket's onError never reaches
      // transportListener, which would give a second onDisconnect and schedule a reconnect.
      if (transport != null) {
        setState(ConnectionState.IDLE);
        transport.removeListener(transportListener);
        listener.onDisconnect();
        transport.closeWithReason("Explicit disconnect called");
        transport = null;
      }
    }
  }

  public void sendPacket(Packet packet) {
    // Throws IllegalStateException unless CONNECTED; the null check below handles a transport
    // cleared after this check passed.
    com.google.common.base.Preconditions.checkState(state == ConnectionState.CONNECTED);

    synchronized (lock) {
      if (transport == null) {
        Timber.w(new IllegalStateException("Transport is null"), "Skipping attempt to send the packet");
        return;
      }
      transport.sendPacket(packet);
    }
  }

  public void setListener(ReconnectingListener listener) {
    Timber.d("ReconnectingTransport setListener");
    // Throws NullPointerException; until this is called, NOP_LISTENER receives events.
    com.google.common.base.Preconditions.checkNotNull(listener);

    synchronized (lock) {
      this.listener = listener;
    }
  }

  public ConnectionState getState() {
    return state;
  }

  private final SocketTransport.SocketListener transportListener = new SocketTransport.SocketListener() {
    @Override
    public void onConnected() {
      Timber.d("ReconnectingTransport onConnected");
      setState(ConnectionState.CONNECTED);

      synchronized (lock) {
        listener.onConnect();
      }
    }

    @Override
    public void onError(IOException e) {
      Timber.d("ReconnectingTransport onDisconnected");
      // Order: IDLE, drop the transport, notify, then scheduleReconnect moves the state to
      // BACKOFF.
      setState(ConnectionState.IDLE);
      synchronized (lock) {
        if (transport != null) {
          transport.removeListener(this);
          transport = null;
        }
        listener.onDisconnect();
      }
      scheduleReconnect();
    }

    @Override
    public void onPacket(Packet packet) {
      // The packet is handed on outside the lock: a handler that sends on another door while that
      // door's reader sends on this one would otherwise deadlock the two.
      ReconnectingListener current;
      synchronized (lock) {
        current = listener;
      }
      current.onPacket(packet);
    }
  };

  /**
   * The delay is fixed: a drop at t retries at t+5 s, and if that attempt also fails, at t+10 s.
   */
  private void scheduleReconnect() {
    setState(ConnectionState.BACKOFF);

    synchronized (lock) {
      if (!requestedConnect) {
        return;
      }
      if (timer == null) {
        // A daemon timer, reused across retries until disconnect cancels it and sets it to null.
        timer = new Timer(true);
      }
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          // Checked again because disconnect() may have been called during the 5-second wait.
          if (requestedConnect) {
            connect();
          }
        }
      }, BACKOFF_DELAY);
    }
  }

  private void setState(ConnectionState state) {
    Timber.d("State changing from: " + this.state + " to: " + state);
    this.state = state;
  }

  public enum ConnectionState {
    IDLE, CONNECTING, CONNECTED, BACKOFF
  }

  public static abstract class ReconnectingListener {

    /**
     * Default listener, so listener is never null; it only logs onConnect.
     */
    private static final ReconnectingListener NOP_LISTENER = new ReconnectingListener() {
    };

    public void onConnect() {
      Timber.d("NOP Listener onConnect");
    }

    public void onDisconnect() {
    }

    public void onPacket(Packet packet) {
    }
  }
}
