/*
 * Turns connectivity broadcasts into onConnected and onDisconnected callbacks for registered
 * listeners. Each broadcast with extras updates the shared connected flag from the system
 * ConnectivityManager and the intent, then every listener is told the current state. A listener
 * added later gets the last known state at once.
 */
package in.zeta.android.commons.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

public class NetworkStateReceiver extends BroadcastReceiver {

    protected Set<NetworkStateListener> listeners = new HashSet<>();
    /**
     * Null means no state is known yet, and listeners are not called until a broadcast sets it.
     */
    protected Boolean connected = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
            connected = true;
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
            connected = false;
        }

        notifyListeners();
    }

    private void notifyListeners() {
        for(NetworkStateListener listener : listeners) {
            notifyListener(listener);
        }
    }

    private void notifyListener(NetworkStateListener listener) {
        if (connected == null || listener == null) {
            return;
        }
        if (connected) {
            listener.onConnected();
        } else {
            listener.onDisconnected();
        }
    }

    public void addListener(NetworkStateListener listener) {
        listeners.add(listener);
        notifyListener(listener);
    }

    public void removeListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }

    public interface NetworkStateListener {
        void onConnected();
        void onDisconnected();
    }
}
