// Stand-in for the Egret native runtime, an engine that is not rebuilt here. It runs no game: its
// root layout shows the game URL and each message sent to the game, and gameCalls plays the game's
// side by calling the interface registered under a name.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
    private final Context context;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private FrameLayout rootFrameLayout;
    private TextView screen;

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    /** Starts the game at url; an empty url cannot start. */
    public boolean initialize(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        rootFrameLayout = new FrameLayout(context);
        screen = new TextView(context);
        screen.setText("Egret runtime: " + url);
        rootFrameLayout.addView(screen);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    /** Sends a message to the game, which shows it. */
    public void callExternalInterface(String name, String message) {
        // The message is only appended to the text on screen here, whereas the Egret runtime hands
        // it to the listener that the game's JavaScript registered under the same name with
        // egret.ExternalInterface.addCallback.
        screen.append("\n" + name + ": " + message);
    }

    /** The game's side: calls the interface registered under name; false when none is. */
    public boolean gameCalls(String name, String message) {
        INativePlayer.INativeInterface nativeInterface = interfaces.get(name);
        if (nativeInterface == null) {
            return false;
        }
        nativeInterface.callback(message);
        return true;
    }
}
