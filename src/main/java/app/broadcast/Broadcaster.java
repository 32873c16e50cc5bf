package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * App-local broadcasts. send() posts an Intent with the given action (and extras) through
 * LocalBroadcastManager, so receivers registered there for that action get it. register() bridges
 * the same broadcasts to a screen: its listener gets every action sent through Broadcaster, on the
 * main thread, until unregister().
 */
public class Broadcaster {
    /** Every action sent so far; new bridges listen to all of them. */
    private static final Set<String> actions = new LinkedHashSet<>();
    private static final Set<Broadcaster> bridges = new LinkedHashSet<>();

    private final LocalBroadcastManager manager;
    private final BroadcastReceiver receiver;

    private Broadcaster(Context context, final BridgeListener listener) {
        this.manager = LocalBroadcastManager.getInstance(context);
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                listener.onIntentResult(intent, intent.getAction());
            }
        };
    }

    public static Broadcaster register(Context context, BridgeListener listener) {
        Broadcaster bridge = new Broadcaster(context, listener);
        synchronized (Broadcaster.class) {
            for (String action : actions) {
                bridge.listenTo(action);
            }
            bridges.add(bridge);
        }
        return bridge;
    }

    public void unregister() {
        synchronized (Broadcaster.class) {
            bridges.remove(this);
        }
        manager.unregisterReceiver(receiver);
    }

    public static void send(Context context, String action) {
        send(context, null, action);
    }

    public static void send(Context context, Bundle extras, String action) {
        // An action seen for the first time is added to every live bridge before it is sent.
        synchronized (Broadcaster.class) {
            if (actions.add(action)) {
                for (Broadcaster bridge : bridges) {
                    bridge.listenTo(action);
                }
            }
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void listenTo(String action) {
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Receives the broadcasts bridged by register(); value is the Intent's action.
     */
    public interface BridgeListener {
        void onIntentResult(Intent intent, String value);
    }
}
