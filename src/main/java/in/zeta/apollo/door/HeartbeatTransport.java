/*
 * After the socket connects, a timer runs every 10 seconds. It closes the transport if nothing has
 * arrived for more than 30 seconds and otherwise sends a PING. Any incoming packet resets the
 * clock, not only a pong. When an error arrives, the listener detaches and cancels the timer.
 */
package in.zeta.apollo.door;

import in.zeta.apollo.door.model.Packet;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

/**
 * Observes the {@link SocketTransport}'s state and sends pings to keep the connection open. Also monitors for
 * incoming packets, and disconnects if none is received within the pong timeout.
 */
public class HeartbeatTransport extends SocketTransport {

    private static final int PING_INTERVAL_SECONDS = 10;
    private static final int PONG_TIMEOUT_SECONDS = 30;
    private final Timer timer = new Timer("pinger");
    /**
     * Volatile because callback threads write it and the timer thread reads it.
     */
    private volatile long _lastReceivedTime;
    private String parentConsumerIdentifier;

    public HeartbeatTransport(DoorConnectionParams endpoint, SocketFactory tlsSocketFactory, String parentConsumerIdentifier) {
        super(endpoint, tlsSocketFactory, parentConsumerIdentifier);
        addListener(new SocketTransport.SocketListener() {
            @Override
            public void onConnected() {
                _lastReceivedTime = System.currentTimeMillis();
                // A delay of 0 makes the first check run at once, so a PING goes out right after
                // connecting.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        checkHeartbeat();
                    }
                }, 0, TimeUnit.SECONDS.toMillis(PING_INTERVAL_SECONDS));
            }

            @Override
            public void onPacket(Packet packet) {
                _lastReceivedTime = System.currentTimeMillis();
            }

            @Override
            public void onError(IOException ex) {
                // A cancelled java.util.Timer cannot be scheduled again, so each instance handles
                // only one connection.
                removeListener(this);
                stopPinger();
            }
        });
    }

    private void stopPinger() {
        timer.cancel();
    }

    private void checkHeartbeat() {
        if (hasMissedPong()) {
            // Closing leads to onError, which stops the timer.
            closeWithReason("Missed pong");
        } else if (!isClosed()) {
            sendPacket(Packet.PING);
        }
    }

    private boolean hasMissedPong() {
        // Example: last packet at 0 s, so checks at 10, 20 and 30 s send pings (30000 is not
        // greater than 30000); at 40 s the gap is 40000 ms and the transport closes.
        return ((System.currentTimeMillis() - _lastReceivedTime) > TimeUnit.SECONDS.toMillis(PONG_TIMEOUT_SECONDS));
    }

}
